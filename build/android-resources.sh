#!/usr/bin/env bash
# Android resources for the build: unpacks each AAR of the dependencies (classes into target/classes,
# res/ into a copy that this aapt2 can read), compiles and links them with src/main/res against
# Debian's framework-res, writes R for the app and for each package in build/r-packages.txt and each
# AAR package, and tells Robolectric where the linked resources are (test_config.properties).
# Usage: android-resources.sh TARGET_DIR (the AARs stand in TARGET_DIR/aar-files)
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aapt2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aars=$target/aar; flat=$target/aapt; gen=$target/generated-sources/r; classes=$target/classes
# target/classes starts empty each build, so that no class of a file since put back on
# build/excluded.txt stays behind to be compiled against; the AARs' classes are copied in again below.
rm -rf "$classes"
mkdir -p "$aars" "$flat" "$gen" "$classes"

# The framework's attributes, to drop the newer ones (android:lStar ...) this framework-res lacks.
if [ ! -s "$target/framework-attrs.txt" ]; then
  "$aapt2" dump resources "$framework" | sed -n 's/^ *resource 0x0101[0-9a-f]* attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$target/framework-attrs.txt"
fi

packages=()
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ "$root/build/fix-res.py" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      mkdir -p "$dir/classes"
      unzip -qo "$dir/classes.jar" -d "$dir/classes"
      rm -f "$dir"/classes/META-INF/*.{SF,RSA,DSA} "$dir/classes/module-info.class"
      # Kotlin module files of different AARs may share a name: keep each under its AAR's name.
      for m in "$dir"/classes/META-INF/*.kotlin_module; do
        [ -e "$m" ] && mv "$m" "$dir/classes/META-INF/$name.kotlin_module"
      done
    fi
    if [ -d "$dir/res" ]; then
      python3 "$root/build/fix-res.py" "$target/framework-attrs.txt" "$dir/res"
      if [ -n "$(ls -A "$dir/res")" ]; then
        "$aapt2" compile --dir "$dir/res" -o "$flat/$name.zip"
      fi
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/classes" ] && cp -an "$dir/classes/." "$classes/"
  # A ServiceLoader file that several AARs ship (coil 3's decoders: gif's and svg's) holds each one's lines.
  for s in "$dir"/classes/META-INF/services/*; do
    [ -f "$s" ] || continue
    d="$classes/META-INF/services/${s##*/}"
    awk 1 "$d" "$s" | sed '/^\s*$/d' | sort -u > "$d.new" && mv "$d.new" "$d"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$flat/$name.zip" ] && packages+=("$pkg")
done

# The app's own resources.
rm -f "$flat/app.zip"
if [ -d "$root/src/main/res" ] && [ -n "$(ls -A "$root/src/main/res")" ]; then
  "$aapt2" compile --dir "$root/src/main/res" -o "$flat/app.zip"
fi

# Ids that the first commit's R.java files give keep their values.
python3 "$root/build/stable-ids.py" "$root" > "$target/stable-ids.txt"

# Project packages whose code reads their own R (those with a first-commit R.java keep it).
while read -r pkg; do
  pkg=${pkg%%#*}; pkg=$(echo "$pkg" | xargs)
  [ -n "$pkg" ] && packages+=("$pkg")
done < "$root/build/r-packages.txt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# A layout that several AARs define: each earlier AAR gets its own copy (see own-layouts.py).
rm -rf "$target/own-res" "$target/own-res.txt" "$flat/own-layouts.zip"
linked=()
for z in "$flat"/*.zip; do [ "$(basename "$z")" = app.zip ] || linked+=("$(basename "$z" .zip)"); done
python3 "$root/build/own-layouts.py" copy "$aars" "$target/own-res" "${linked[@]}"
[ -d "$target/own-res" ] && "$aapt2" compile --dir "$target/own-res" -o "$flat/own-layouts.zip"

overlays=()
for z in "$flat"/*.zip; do [ "$(basename "$z")" = app.zip ] || overlays+=(-R "$z"); done
[ -f "$flat/app.zip" ] && overlays+=(-R "$flat/app.zip")
[ -d "$root/src/main/assets" ] && overlays+=(-A "$root/src/main/assets")  # the apk Robolectric reads assets from
rm -rf "$gen"; mkdir -p "$gen"
"$aapt2" link -o "$target/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors --java "$gen" --extra-packages "$extra" \
  --stable-ids "$target/stable-ids.txt" "${overlays[@]}"
python3 "$root/build/own-layouts.py" r "$target/own-res.txt" "$gen"
python3 "$root/build/framework-styleables.py" "$target/framework-attrs.txt" "$target/aar-files" "$gen"

mkdir -p "$target/merged-assets" "$classes/com/android/tools"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/merged-assets/"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/merged-assets
android_resource_apk=$target/resources.ap_
android_custom_package=ca.talveno.mobile.android
PROPS
