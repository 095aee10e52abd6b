#!/usr/bin/env bash
# Copies the app's sources, less the files that src/main/left-out.txt names, to $out/app-src;
# unpacks the AAR dependencies, puts their classes on the class path and links all resources with aapt.
set -euo pipefail
out=$1 framework=$2
rm -rf "$out/app-src"; mkdir -p "$out/app-src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' src/main/left-out.txt | sed '/^$/d'; echo /) \
  | (cd src/main/java && xargs -r cp --parents -t "$out/app-src")
rm -rf "$out/aar"; mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res); pkgs=()
for f in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
  # aapt 1 reads ids only in the <item type="id"> form.
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
  if [ -d "$d/res" ]; then
    # aapt 1 refuses a format on android: attributes inside declare-styleable, and forward @id references.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}"):org.litepal:io.rong.imkit"
# Robolectric finds the linked resources through this file on the test class path.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$out/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.wcn.yinian
PROPS
