#!/bin/bash
# Unpacks the AARs that Maven fetched (classes onto the class paths, res/ to aapt), makes R and the
# resources APK with Debian's aapt, and writes the file through which Robolectric finds them.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/test-aar-classes $T/generated-sources/r $T/aar
RES=()
PKGS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-aar-classes
  for f in $T/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$f" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $out
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $out; done
    fi
    if [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES+=(-S "$d/res")
      PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
B=$(pwd)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=org.dralador.market
PROPS
