#!/usr/bin/env bash
# Does for Maven what the Android build would: puts the classes of every AAR on the classpath, then
# runs Debian's aapt over the app's resources and the AARs' to make the R classes and the resource
# APK that Robolectric loads. Usage: android-resources.sh TARGET_DIR (Maven's target folder).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-res
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

resources=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt is the one of API 29: what needs a later framework is left out (lStar, of
        # API 31, becomes a library attribute that keeps its R name), and what only aapt2 reads
        # (<id> tags, formats given again to the framework's attributes, fractions as dimens,
        # ids used before a layout declares them, macros) is written the older way.
        rm -rf "$dir"/res/*-v3[0-9]*
        find "$dir/res" -name '*.xml' -exec sed -i \
            -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' \
            -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
            -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
        { grep -rh '<macro ' "$dir/res" || true; } |
            sed 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s\|@macro/\1\\([^a-z0-9_]\\)\|\2\\1\|g|' > "$dir/macros.sed"
        if [ -s "$dir/macros.sed" ]; then
            find "$dir/res" -name '*.xml' -exec sed -i -f "$dir/macros.sed" -e '/<macro /d' {} +
        fi
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# The first -S wins: the settings overlay for this machine, then the app, then the libraries.
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/stubs/res" -S "$base/src/main/res" "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.bradedex.ui \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bradedex.ui
PROPERTIES
