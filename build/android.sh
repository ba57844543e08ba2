#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin at generate-sources):
# unpack the AARs' classes into target/classes, make R (and R2) with Debian's aapt from the app's and
# the AARs' resources, and tell Robolectric where the packaged resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AARs (copied to target/aars by maven-dependency-plugin) unpacked; their jars' classes into target/classes
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    touch "$d"
  fi
done

# 2. R for the app's packages and every AAR package, all with the same ids
app_packages="com.evdalix.rsktv.utils:com.evdalix.rsktv.home:com.evdalix.rsktv.special:com.evdalix.play:com.evdalix.user"
res_args=(-S src/main/res)
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
extra=$app_packages
for d in $(ls -d $T/aar/*/ | sort); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && extra="$extra:$p"
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" "${asset_args[@]}" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

# 3. R2 (ButterKnife's copy of R) for the modules that annotate with it
for p in com/evdalix/rsktv/home com/evdalix/rsktv/special; do
  sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/$p/R.java > $T/generated-sources/r/$p/R2.java
done

# 4. Robolectric's view of the packaged app
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evdalix.rsktv
PROPS
