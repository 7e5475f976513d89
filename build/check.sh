#!/usr/bin/env bash
# Developer check: compiles every file of src/main/java (left-out ones too), stubs/java and fresh R
# classes into a temporary folder and writes javac's errors to the file given (default
# target/check-errors.txt), then prints the error count per file, most first.
# Usage: build/check.sh [errors-file] [path-prefix-to-summarise]
set -uo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
OUT="${1:-$ROOT/target/check-errors.txt}"
PREFIX="${2:-}"
cd "$ROOT"
if [ ! -s target/classpath.txt ] || [ ! -d target/aars ]; then
  mvn -q -B initialize dependency:build-classpath -Dmdep.includeScope=compile \
      -Dmdep.outputFile=target/classpath.txt >/dev/null
fi
TMP="$(mktemp -d)"
trap 'rm -rf "$TMP"' EXIT
GEN_DIR="$TMP/r" APK_OUT="$TMP/res.ap_" bash build/prepare.sh > "$TMP/aapt.log" 2>&1 || { cat "$TMP/aapt.log"; echo "aapt failed"; }
find src/main/java stubs/java "$TMP/r" -name '*.java' 2>/dev/null > "$TMP/files"
javac -J-Xmx3g -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 200000 -proc:none \
  -cp "$(cat target/classpath.txt):target/aar-classes" -d "$TMP/out" @"$TMP/files" > "$OUT" 2>&1
echo "errors: $(grep -c ': error:' "$OUT")  files with errors: $(grep ': error:' "$OUT" | cut -d: -f1 | sort -u | wc -l)"
grep ': error:' "$OUT" | cut -d: -f1 | sed "s#^$ROOT/##" | grep "^$PREFIX" | sort | uniq -c | sort -rn | head -40
