#!/bin/sh
# Run by Maven in generate-sources: joins the classes of the AARs to the build and makes R.java
# and the resource apk (manifest, resources, assets) that Robolectric reads, with Debian's aapt.
set -e
unpack() { # $1: a folder of .aar files, $2: the classes folder they join
  for aar in "$1"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack target/aar target/classes
unpack target/aar-test target/test-classes

# The app's res goes first: the first -S wins.
res="-S src/main/res"
for dir in target/aar/*/res; do
  if [ -d "$dir" ]; then res="$res -S $dir"; fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J target/generated-sources/r -F target/resources.ap_
