#!/usr/bin/env bash
# Makes R for every package from src/main/res and the AARs' res with Debian's aapt, and unpacks the
# AARs' classes into the build's classes folder. Called by Maven with the build folder.
set -euo pipefail
out=${1:-target}
aars=$out/aar
mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out/classes"; done
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
packages=com.jx.jzjlptlearn.home:com.jx.jzjlptlearn.common:com.jx.jzjlptlearn.module_main:com.jx.jzjlptlearn.login
packages=$packages:com.jx.jzjlptlearn.module_other:com.jx.jzjlptlearn.module_pay:com.pelveto.library_dialog
packages=$packages:androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment
packages=$packages:androidx.constraintlayout.widget:com.google.android.material:androidx.recyclerview
packages=$packages:androidx.cardview:androidx.coordinatorlayout:androidx.transition:androidx.viewpager2:com.bumptech.glide
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
