#!/usr/bin/env bash
# Unpacks the libraries that maven-dependency-plugin copied to target/libs: their classes go to
# target/classes; each AAR's res joins the app's in Debian's aapt, which writes R for the app and
# for each library package (target/generated-sources/r) and the resource table
# target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=()
pkgs=()
for jar in target/libs/*.jar; do
  unzip -q -o "$jar" -d target/classes
done
for aar in target/libs/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A stubs/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J target/generated-sources/r -F target/resources.ap_
