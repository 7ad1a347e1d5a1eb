#!/usr/bin/env bash
# Puts the AndroidX and other AAR dependencies to use in a Maven build, which cannot open AARs:
# each AAR's classes.jar (and libs/*.jar) is unpacked into the class output folder, its res/ is
# handed to Debian's aapt, which links them with src/main/res (and src/main/assets) into the resource APK that
# Robolectric loads and writes R for the manifest package and every package the code takes R from.
# Usage: android-res.sh <file listing the AARs> <target dir> <':'-joined packages that need R>
set -euo pipefail
list=$1 target=$2 packages=$3
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r"
res_args=()
extra=$packages
IFS=: read -ra files <<< "$(cat "$list")"
for aar in "${files[@]}"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    # Newer values files declare ids as <id name="x"/>, which this aapt rejects.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"( ?)/>#<item name="\1" type="id"/>#g' {} + 2>/dev/null || true
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra=$extra:$pkg
  fi
done
# SmartRefreshLayout is built against the old support library: point it at AndroidX, as Jetifier would.
[ -d "$target/classes/com/scwang" ] && java tools/Jetify.java "$target/classes/com/scwang"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
