#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put under target/aar,
# makes R (and the extra packages' R) from src/main/res and the AARs' res with aapt, and writes
# Robolectric's test_config.properties.
set -e
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar/unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar/unpacked" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
packages=io.zcg.lib
for scope in compile runtime test; do
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/unpacked/$name"
    unzip -qo "$aar" -d "$dir"
    out="$T/classes"
    [ "$scope" = test ] && out="$T/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    [ "$scope" = test ] && continue
    packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
    # support-compat's attrs clash with androidx.core's, whose res covers what its classes use
    case "$name" in support-compat-*) continue ;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
  done
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$packages" -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the app keeps its own com.cyratro.mall.Manifest (its permission names); aapt's would clash with it
rm -f "$T/generated-sources/r/com/cyratro/mall/Manifest.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.cyratro.mall\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
# android-all's hidden Context.getUser() kept out of the compile class path (see StripHidden.java)
java -cp "$ASM_JAR" src/build/StripHidden.java "$ANDROID_ALL_JAR" "$T/classes"
