#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the support library AARs' classes onto
# the class paths, and makes R.java and the resource apk with aapt for Robolectric to read.
set -euo pipefail
cd "$(dirname "$0")/../.."
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aars/unpacked
res=()
packages=()
for aar in $t/aars/main/*.aar; do
  d=$t/aars/unpacked/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $t/aars/test/*.aar; do
  unzip -p "$aar" classes.jar > $t/aars/classes.jar
  unzip -qo $t/aars/classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The project keeps its own Manifest.java; aapt writes another one for the <permission>.
rm -f $t/generated-sources/r/lyh/jshzw/com/lyh/Manifest.java
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=lyh.jshzw.com.lyh
PROPS
