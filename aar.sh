#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# makes R.java for the app and every library package with aapt, writes the resource apk and
# Robolectric's com/android/tools/test_config.properties.
set -eu
T=target
FW=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*\bpackage="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
unpack() {  # $1: folder of *.aar   $2: folder their classes go to
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -d "$d/res" ]; then  # aapt v1 does not know aapt2's <id name="x"/>
      grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes
S=""; P=""
for d in $T/aar/main/*/; do
  if [ -d "${d}res" ]; then S="$S -S ${d}res"; fi
  p=$(pkg "${d}AndroidManifest.xml")
  if [ -n "$p" ]; then P="$P:$p"; fi
done
mkdir -p $T/generated-sources/r $T/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${P#:}"
C=$T/test-classes/com/android/tools; mkdir -p $C
cat > $C/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=$(pkg src/main/AndroidManifest.xml)
EOT
