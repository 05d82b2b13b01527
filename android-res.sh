#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has put every AAR into target/aar/<scope>/.
#   usage: android-res.sh <basedir> <build dir>
#  1. explodes every AAR; unzips its classes.jar (+ libs/*.jar) into
#     target/classes (compile/runtime AARs) or target/test-classes (test AARs)
#  2. aapt (v1): R.java for the app package and for every library package that
#     has resources (--extra-packages), plus target/resources.ap_ (resources
#     + merged assets) for Robolectric's binary resource mode
#  3. writes com/android/tools/test_config.properties for Robolectric
# Needs: bash, unzip, aapt (apt-get install aapt android-framework-res).
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAIN=$BASE/src/main
pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
PKG=$(pkg_of "$MAIN/AndroidManifest.xml")

rm -rf "$T/aar-x" "$T/merged-assets" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/merged-assets" "$T/generated-sources/r" "$T/classes" \
         "$T/test-classes/com/android/tools"

res=() pkgs=()
for scopedir in "$T"/aar/*/; do
  [ -d "$scopedir" ] || continue
  scope=$(basename "$scopedir")
  out=$T/classes
  if [ "$scope" = test ]; then out=$T/test-classes; fi
  for aar in "$scopedir"*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    if [ "$scope" = test ]; then continue; fi
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then res+=(-S "$x/res"); fi
    if [ -d "$x/assets" ]; then cp -r "$x/assets/." "$T/merged-assets/"; fi
    # a library with a non-empty R.txt references its own R class -> generate it
    if [ -s "$x/R.txt" ]; then pkgs+=("$(pkg_of "$x/AndroidManifest.xml")"); fi
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# aapt2-only shorthand in AAR values (lifecycle 2.3, savedstate 1.1): <id name=".."/>
find "$T/aar-x" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -e 's/<id name=/<item type="id" name=/g' {} +

if [ -d "$MAIN/assets" ]; then cp -r "$MAIN/assets/." "$T/merged-assets/"; fi

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx -e "$PKG" -e '' | sort -u | paste -sd: - || true)
args=(); if [ -n "$extra" ]; then args=(--extra-packages "$extra"); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" -S "$BASE/stubs/res" "${res[@]}" -A "$T/merged-assets" \
  -I "$FW" -J "$T/generated-sources/r" "${args[@]}" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
