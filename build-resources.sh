#!/bin/sh
# Maven puts no AAR on a class path: this unpacks those it copied to target/aar into target/classes,
# then makes target/resources.apk and R with aapt.
set -e
mkdir -p target/classes target/r
res=""
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  mkdir -p "$dir" && (cd "$dir" && jar xf "../${aar##*/}")
  (cd target/classes && jar xf "../../$dir/classes.jar")
  [ -z "$(ls "$dir/res" 2>/dev/null)" ] || res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.apk \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.recyclerview
javac -d target/classes $(find target/r -name R.java)
