#!/usr/bin/env python3
"""Finds which first-commit files compile today and writes the rest into pom.xml's <excludes>.

Repeats: compile the included files of src/main/java with stubs/java and fresh R; leave out every file
javac reports an error in; until a round has no error. Then it writes the left-out files (whole folders
where every file in them is left out) between the EXCLUDES markers of pom.xml and into build/excluded.txt.
Run from the project root after `mvn initialize` (build/check.sh prepares the same inputs).
"""
import os, re, subprocess, sys, tempfile, collections

SRC = "src/main/java"
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
tmp = tempfile.mkdtemp()
env = dict(os.environ, GEN_DIR=tmp + "/r", APK_OUT=tmp + "/res.ap_")
subprocess.run(["bash", "build/prepare.sh"], env=env, check=True, stdout=subprocess.DEVNULL)
cp = open("target/classpath.txt").read().strip() + ":target/aar-classes"
fixed = [os.path.join(d, f) for base in ("stubs/java", tmp + "/r") for d, _, fs in os.walk(base) for f in fs if f.endswith(".java")]
allsrc = sorted(os.path.join(d, f) for d, _, fs in os.walk(SRC) for f in fs if f.endswith(".java"))
keep = set(allsrc)
for round_ in range(60):
    with open(tmp + "/files", "w") as fh:
        fh.write("\n".join(sorted(keep) + fixed))
    r = subprocess.run(["javac", "-J-Xmx3g", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8",
                        "-Xmaxerrs", "200000", "-proc:none", "-cp", cp, "-d", tmp + "/out", "@" + tmp + "/files"],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r"^(\S+\.java):\d+: error:", r.stderr, re.M)}
    bad_src = bad & keep
    print(f"round {round_}: {len(keep)} files, {len(bad)} with errors", file=sys.stderr)
    if bad - keep:
        print("errors outside src/main/java:", sorted(bad - keep)[:20], file=sys.stderr)
        sys.exit(1)
    if not bad_src:
        break
    keep -= bad_src
out = set(allsrc) - keep
# collapse to folders that are left out whole
tree = collections.defaultdict(set)
for f in allsrc:
    d = os.path.dirname(f)
    while d.startswith(SRC):
        tree[d].add(f); d = os.path.dirname(d)
pats, covered = [], set()
for d in sorted(tree, key=len):
    if d == SRC or any(d.startswith(c + "/") for c in covered):
        continue
    if tree[d] <= out:
        covered.add(d); pats.append(os.path.relpath(d, SRC) + "/**")
pats += [os.path.relpath(f, SRC) for f in sorted(out) if not any(f.startswith(c + "/") for c in covered)]
open("build/excluded.txt", "w").write("".join(p + "\n" for p in pats))
pom = open("pom.xml").read()
body = "".join(f"            <exclude>{p}</exclude>\n" for p in pats)
pom = re.sub(r"(<!-- EXCLUDES -->\n).*?(          </excludes>)", lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(keep)} of {len(allsrc)} files compile; {len(pats)} exclude patterns", file=sys.stderr)
