#!/bin/bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path, makes
# their res readable by Debian's aapt 1, and runs aapt over the app's and the libraries' res to
# generate R (app, com.dalvotor.base, libraries) and the resource package Robolectric loads.
set -euo pipefail
T=${1:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

if [ ! -f "$T/aar-x/.done" ]; then
  rm -rf "$T/aar-x"
  for aar in "$T"/aar/main/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" -x 'META-INF/*'
    done
  done
  for aar in "$T"/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] && continue
    d="$T/aar-test/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$T/test-classes" -x 'META-INF/*'
    done
  done
  # aapt 1 rewrites: newer resource forms it does not read
  find "$T"/aar-x -type d \( -name '*-v31' -o -name '*-v34' \) -path '*/res/*' -prune -exec rm -rf {} +
  find "$T"/aar-x -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$T"/aar-x -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch "$T/aar-x/.done"
fi

args=(-S src/main/res)
pkgs=com.dalvotor.base
for d in "$T"/aar-x/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${args[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalvotor.voicetranslate
PROPS
