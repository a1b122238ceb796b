#!/bin/bash
# 1) Puts the classes of every .aar that Maven resolved (copied flat to target/aar-files by
#    dependency:copy-dependencies) into a fresh target/classes (so: on the compile and test classpath).
# 2) Runs Debian's aapt2 (package aapt)
#    over every AAR's res/ (+assets) and the app's res/ against framework-res.apk (package android-framework-res):
#    a binary resource apk (target/resources.ap_), R.java for the app package, and (build/rgen.py)
#    an R.java for every AAR package holding just the names in that AAR's R.txt.
# 3) Writes Robolectric's com/android/tools/test_config.properties.
# Needs: unzip, python3 (both on the machine).
# usage: aar.sh <basedir> <framework-res.apk> <app package>   (Debian aapt2 2.19 from package aapt)
set -euo pipefail
BASE="$1"; ANDROID_JAR="$2"; APP_PKG="$3"
T="$BASE/target"; A="$T/aar"; OUT="$T/classes"; FLAT="$T/aapt2-flat"; RES="$T/aapt-res"
AAPT2="${AAPT2:-aapt2}"
mkdir -p "$A" "$OUT" "$FLAT" "$RES" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
overlays=(); pkgs=(); assets=()
# target/classes starts empty on every build (no class of a file left out since survives), then gets
# the AARs' classes, hard-linked from their cached extraction.
rm -rf "$OUT"; mkdir -p "$OUT"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$A/$n"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d" "$FLAT/$n.zip"; mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -x 'META-INF/versions/*' 'module-info.class' -d "$d/classes" 2>&1 | grep -v '^caution' || true
    done
    if [ -d "$d/res" ]; then
      rm -rf "$RES/$n"; cp -r "$d/res" "$RES/$n"; python3 "$BASE/build/aapt2debfix.py" "$RES/$n"
      "$AAPT2" compile --dir "$RES/$n" -o "$FLAT/$n.zip"
    fi
    touch "$d/.done"
  fi
  [ -d "$d/classes" ] && cp -alf "$d/classes/." "$OUT/"
  m="$d/AndroidManifest.xml"
  if [ -f "$m" ]; then
    p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -f "$d/R.txt" ] && pkgs+=("$p=$d/R.txt")
  fi
  [ -f "$FLAT/$n.zip" ] && overlays+=(-R "$FLAT/$n.zip")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
app=()
if [ -d "$BASE/src/main/res" ]; then
  rm -rf "$RES/_app"; cp -r "$BASE/src/main/res" "$RES/_app"; python3 "$BASE/build/aapt2debfix.py" "$RES/_app"
  "$AAPT2" compile --dir "$RES/_app" -o "$FLAT/_app.zip"; app=(-R "$FLAT/_app.zip")
fi
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets" "${assets[@]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# later -R overlays win: libraries first, the app last. --java writes only the app's R;
# each AAR package gets an R with just the names in its own R.txt (build/rgen.py).
"$AAPT2" link -o "$T/resources.ap_" -I "$ANDROID_JAR" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors --extra-packages com.melvarel.sdk --java "$T/generated-sources/r" \
  --output-text-symbols "$T/R.txt" "${overlays[@]}" "${app[@]}" "${assets[@]}"
python3 "$BASE/build/rgen.py" "$T/R.txt" "$T/generated-sources/r" "${pkgs[@]}"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
