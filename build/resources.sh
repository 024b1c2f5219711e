#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes onto the class paths) and links
# every resource with aapt2: target/app.ap_ for Robolectric, and R for the app and each library.
# Run by Maven in generate-sources, from the project's root; $1 is the framework's resource APK.
set -euo pipefail
framework=$1
target=target
rm -rf "$target/aar/unpacked" "$target/aar/flat" "$target/generated-sources/r"
mkdir -p "$target/aar/unpacked" "$target/aar/flat" "$target/generated-sources/r" \
  "$target/classes" "$target/test-classes/com/android/tools"

links=()
packages=()
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/unpacked/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
      aapt2 compile --dir "$dir/res" -o "$target/aar/flat/$name.zip"
      links+=(-R "$target/aar/flat/$name.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

aapt2 compile --dir src/main/res -o "$target/aar/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link --auto-add-overlay -I "$framework" --manifest src/main/AndroidManifest.xml \
  "${links[@]}" -R "$target/aar/flat/app.zip" --extra-packages "$extra" \
  --java "$target/generated-sources/r" -o "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/app.ap_
android_custom_package=com.evlenex.controlpointasi
PROPS
