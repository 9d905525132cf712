#!/usr/bin/env bash
# Unpacks the AARs (their classes into the build's class folders), links the app's res with theirs
# into the R classes that the code and the libraries read, and packages the resource apk and the
# test config that Robolectric reads.
# Usage: build/aapt.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=$1
T=$PWD/target
LIBRES=$T/aar-res
rm -rf "$LIBRES" "$T/generated-sources/r" "$T/aar"
mkdir -p "$LIBRES" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

for file in "$T"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  mkdir -p "$T/aar/$name"
  unzip -qq -o "$file" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$T/aar/$name" >/dev/null 2>&1 || [ $? = 11 ]
  case $name in androidx.test.*) classes=$T/test-classes ;; *) classes=$T/classes ;; esac
  for jar in "$T/aar/$name"/classes.jar "$T/aar/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes" >/dev/null 2>&1 || [ $? = 11 ]; fi
  done
done

# R classes that the app's code names beside those of the AARs' manifests
packages="com.teldevia.base com.mikepenz.iconics.core"
overlays=()
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  case $name in com.android.support.*|android.arch.*) continue ;; esac
  [ -f "$aar/AndroidManifest.xml" ] || continue
  packages="$packages $(tr '\n' ' ' < "$aar/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')"
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$LIBRES/$name"
  # aapt 1 reads none of three newer forms: rewrite them in these copies, never in the app's res
  find "$LIBRES/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$LIBRES/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  overlays+=(-S "$LIBRES/$name")
done
extra=$(echo $packages | tr ' ' '\n' | grep -v '^com.teldevia.passenger$' | sort -u | paste -sd:)

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.teldevia.passenger
PROPS
