#!/bin/bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/libs, puts their classes on the class paths, and has Debian's aapt compile the app's and
# the libraries' resources into target/resources.ap_ and write the libraries' R classes.
set -euo pipefail
T=target
rm -rf $T/aar $T/generated-sources/aapt
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
for f in $T/libs/*.jar; do unzip -qo "$f" -x 'META-INF/*' -d $T/classes; done
res=()
for f in $T/libs/*.aar $T/libs/test/*.aar; do
  d=$T/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  out=$T/classes; [[ $f == */test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $out; done
  [ -d "$d/res" ] && [ $out = $T/classes ] || continue
  # Text fixes for what aapt v1 (API 29) can't read in newer AAR resources.
  rm -rf "$d"/res/*-v3?
  find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e \
    's/<id name=/<item type="id" name=/g; s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/(<attr\b[^>]*?)\s+format="[^"]*"(?=[^>]*name="android:)/$1/g; s{<dimen name="([^"]+)">([-\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt -F $T/resources.ap_ \
  --extra-packages com.google.android.material:androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.swiperefreshlayout:androidx.transition:androidx.viewpager2
# The checked-in R.java is the app's R.
rm $T/generated-sources/aapt/co/ke/kingshub/joriken/R.java
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
