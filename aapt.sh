#!/bin/bash
# Compile app resources + every AAR's res/ with Debian's aapt (v1); generate R.java for the app
# package and (via --extra-packages) for every AAR package; write a Robolectric test_config.
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
T="$BASE/target"
AAR="$T/aar"
GEN="$T/generated-sources/r"
FRAMEWORK="${ANDROID_JAR:-$T/framework/android-all-14.jar}"
mkdir -p "$GEN" "$T/test-classes/com/android/tools"
RES_ARGS=()
PKGS=()
for f in "$T"/aar-files/main/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# packages of this app whose R the code imports
PKGS+=(com.milevo.toastcamui com.pridalio.android.paycoid)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -m -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"
set +x
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.milevo.toastcam
PROPS
