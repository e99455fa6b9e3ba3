#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched (their classes into target/classes) and compiles the app's
# resources with every library's into R.java and target/resources.ap_ with Debian's aapt.
set -euo pipefail
t=target
rm -rf $t/classes $t/aar-x $t/generated-sources/r
mkdir -p $t/classes $t/aar-x $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither <id name=".."/> nor the API 31 attribute android:lStar.
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
