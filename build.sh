# Run by mvn at generate-sources, in place of Gradle's Android plugin: fetches Capacitor from npm, puts the
# AARs' classes in target/classes, links their res, Capacitor's and the manifest into the apk Robolectric loads.
set -e
[ -d node_modules ] || npm ci
cap=node_modules/@capacitor/android/capacitor/src/main
cd target
mkdir -p x classes res gen test-classes/com/android/tools
pkgs=
for a in aar/*.aar; do
  x=x/$(basename $a .aar)
  unzip -qqo $a classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d $x 2>/dev/null || true
  for j in $x/classes.jar $x/libs/*.jar; do [ -f $j ] && unzip -qqo $j -d classes; done
  [ -d $x/res ] && aapt2 compile --dir $x/res -o res/${x#x/}.zip && pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
done
aapt2 compile --dir ../$cap/res -o res/capacitor.zip
# Debian's framework-res.apk (API 29) lacks android:attr/lStar, which core's res needs.
aapt2 link -o app.apk -I android-all-14-robolectric-10818077.jar --manifest ../src/main/AndroidManifest.xml res/*.zip \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${pkgs#:} -A ../$cap/assets -A ../src/main/assets
echo android_resource_apk=$PWD/app.apk > test-classes/com/android/tools/test_config.properties
