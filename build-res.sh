#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar (their classes go into target/classes) and
# runs Debian's aapt over the app's resources and every AAR's resources: it makes R for the app
# (package unnamed, which the code imports; the manifest package needs a dot) and for each library package, and links target/resources.ap_ for Robolectric.
# AARs that only the tests use (target/aar-test) just have their classes put in target/test-classes.
set -e
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
RES=""
PKGS=""
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/AndroidManifest.xml" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit code 11: the jar holds nothing but META-INF (support-v4 is only a POM umbrella)
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES="$RES -S $dir/res"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  PKGS="$PKGS:$pkg"
done
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  mkdir -p $T/test-classes
  unzip -qq -o -j "$aar" classes.jar -d "$T/aar-test/x"
  unzip -qq -o "$T/aar-test/x/classes.jar" -d $T/test-classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml --custom-package unnamed -S src/main/res $RES \
  --extra-packages "${PKGS#:}" \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_
