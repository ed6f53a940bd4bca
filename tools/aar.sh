#!/bin/bash
# Unpacks the AARs that Maven resolved, puts their classes on the class path and makes R and the
# resource package with aapt 1.
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r src/main/assets
S=() P=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $(cd $T/aar/$kind && find . -name '*.aar' | sort); do
    d=$T/unpacked/$(echo "${a#./}" | tr / _)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$T/aar/$kind/$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
    if [ $kind = main ] && [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
      # aapt 1 does not read some aapt2 syntax: rewrite it in the unpacked copy.
      find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
      S+=(-S "$d/res")
      P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml --custom-package sr.daiv.alls \
  -S src/main/res "${S[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
