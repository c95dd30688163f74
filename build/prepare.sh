#!/usr/bin/env bash
# Run by Maven (generate-sources): copies the sources less build/excludes.txt and the R$*.java files,
# unpacks every AAR's classes into target/aar-classes and runs aapt over the app's and the
# AARs' resources, which makes the R classes and the resource apk that Robolectric loads.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
excludes=${2:-$top/build/excludes.txt}
fwres=/usr/share/android-framework-res/framework-res.apk

# The sources that compile. R$*.java are the decompiled nested classes of the R classes aapt makes.
# Every build compiles them all, so classes of files since excluded must not linger in the output.
rm -rf "$out/src" "$out/classes"
mkdir -p "$out/src"
cp -r "$top/src/main/java/." "$out/src/"
find "$out/src" -name 'R$*.java' -delete
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$excludes" | while read -r f; do
  [ -n "$f" ] && rm -f "$out/src/$f"
done

# The AARs: classes into the output folder, res patched for Debian's aapt (Android 10).
mkdir -p "$out/aar-classes"
rm -rf "$out/aar-res"
mkdir -p "$out/aar-res"
packages="com.tv.overseas.hltv.common:com.tv.overseas.hltv.live:com.tv.overseas.hltv.personal"
packages="$packages:com.tv.overseas.hltv.player:com.tv.overseas.hltv.resource:com.tv.overseas.hltv.search"
packages="$packages:com.tv.overseas.hltv.sport:com.tv.overseas.hltv.user:com.tv.overseas.hltv.base"
packages="$packages:com.ralredor.player:app.core"
resargs=(-S "$top/src/main/res")
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d="$out/aar/$name"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  fi
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$out/aar-classes" 2>/dev/null || true
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$out/aar-res/$name"
    find "$out/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/name="android:lStar"/d' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$out/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resargs+=(-S "$out/aar-res/$name")
  fi
done

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I "$fwres" -J "$out/generated-sources/r" -F "$out/app-res.apk" --extra-packages "$packages"
# aapt 10 knows no android:lStar (API 31, 0x01010647), which androidx.core's ColorStateListItem reads: add it.
grep -rl 'int\[\] ColorStateListItem = ' "$out/generated-sources/r" | xargs perl -0pi -e \
  's/(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f),/$1, 0x01010647,/;
   s/ColorStateListItem_alpha = 2;/ColorStateListItem_alpha = 3;/;
   s/ColorStateListItem_lStar = 3;/ColorStateListItem_lStar = 4;\n        public static final int ColorStateListItem_android_lStar = 2;/'
