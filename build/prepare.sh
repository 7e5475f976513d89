#!/usr/bin/env bash
# Build step run by Maven in generate-sources (and by build/check.sh):
# unpacks the AARs that the dependency plugin copied to target/aars, runs Debian's aapt over the
# app's resources and the AARs' resources (R classes + the resource package Robolectric reads),
# and writes Robolectric's test_config.properties with this clone's own paths.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
T="${1:-$ROOT/target}"
GEN="${GEN_DIR:-$T/generated-sources/r}"
APK="${APK_OUT:-$T/app-resources.ap_}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/aar-classes" "$T/test-aar-classes" "$GEN"

# 1. Unpack every AAR once; its classes go to aar-classes (test-only AARs to test-aar-classes).
for a in "$T"/aars/*.aar; do
  n="$(basename "$a" .aar)"
  d="$T/aar/$n"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    case "$n" in androidx.test.*) dest="$T/test-aar-classes";; *) dest="$T/aar-classes";; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    touch "$d/.done"
  fi
done

# 2. aapt: one call makes R for the app, the packages the code imports R from, and every AAR.
RES_ARGS=(-S "$ROOT/src/main/res")
PKGS="cn.miteren.app:cn.miteren.haha.res:cn.miteren.haha.base:cn.miteren.haha.common:cn.miteren.haha.library:cn.miteren.haha.resource:cn.miteren.haha.app:cn.miteren.zhuntiku:com.bokecc.common"
for d in "$T"/aar/*/; do
  case "$(basename "$d")" in androidx.test.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" --extra-packages "$PKGS"

# 3. Robolectric finds the app through this file on the test class path.
if [ -z "${GEN_DIR:-}" ]; then
  mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
  cp -r "$T/aar-classes/." "$T/classes/"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_merged_assets=$ROOT/src/main/assets
android_custom_package=cn.miteren.jlyoutiku
PROPS
fi
