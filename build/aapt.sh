#!/usr/bin/env bash
# Unpacks the AAR dependencies, merges their classes, and runs Debian's aapt to make R and the
# resource apk that Robolectric loads. Called by the pom (antrun) in generate-sources.
set -euo pipefail
base=$1; out=$2
rm -rf "$out/aars" "$out/aar-classes" "$out/aar-test-classes" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/aar-classes" "$out/aar-test-classes" "$out/generated-sources/r"
res=(); pkgs=(selvitec.lib.mvp)
unpack() { # $1 = folder of AARs, $2 = merged classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$out/aars/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
}
unpack "$out/aar-files" "$out/aar-classes"
unpack "$out/aar-test-files" "$out/aar-test-classes"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}" | tr ':' '\n' | sort -u | paste -sd:)" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
# The committed com.garbevex.tivusat.Manifest class stays: drop the one aapt writes.
rm -f "$out/generated-sources/r/com/garbevex/tivusat/Manifest.java"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.garbevex.tivusat
CFG
