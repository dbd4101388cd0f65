#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): unpacks the AARs that copy-dependencies put
# in target/aars (their classes into target/classes, test-scope ones into target/test-classes) and
# packs the app's resources and assets with aapt, writing R for the app and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(); pkgs=()
for scope in compile test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e $t/aars/compile/$name.aar ] && continue
    d=$t/aar/$name; rm -rf $d; mkdir -p $d; unzip -qo "$aar" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'
    done
    if [ $scope = compile ] && [ -d $d/res ]; then
      res+=(-S $d/res)
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
    fi
  done
done
mkdir -p $t/generated-sources/r $t/android
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/android/resources.ap_
# The committed no.talrebex.festspillsykkel.Manifest stays; aapt's copy must not reach javac.
rm -f $t/generated-sources/r/no/talrebex/festspillsykkel/Manifest.java
