#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes, links the
# app's and the AARs' resources with Debian's aapt (v1, API 29), writes R.java for the app and every
# library package, and the test_config.properties that tells Robolectric where the compiled resources are.
set -e
t="$1"; b="$(cd "$(dirname "$0")/.." && pwd)"; app=com.fenbevik.diary
args=(); pkgs=()
rm -rf "$t/r" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/r" "$t/assets"
cp -r "$b/src/main/assets/." "$t/assets/"
for f in "$t"/aar/*.aar; do
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  for l in "$d"/libs/*.jar; do [ -f "$l" ] && (cd "$t/classes" && jar xf "$l"); done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  if [ -d "$d/res" ]; then
    # aapt2-only syntax that aapt v1 rejects
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[A-Za-z0-9_]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f --auto-add-overlay --no-version-vectors -M "$b/src/main/AndroidManifest.xml" -S "$b/src/main/res" "${args[@]}" \
  -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/resources.ap_"
for p in $app $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$t/generated-sources/r/${p//.//}"
  sed "s/^package .*;/package $p;/" "$t/r/R.java" > "$t/generated-sources/r/${p//.//}/R.java"
done
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$b/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=$app
P
