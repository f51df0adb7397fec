#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unzip every AAR that maven-dependency-plugin copied to target/aars/*.aar
#  2. patch AAR values XML that aapt1 (Android 10) cannot read
#  3. extract each AAR's classes.jar (+ libs/*.jar) into target/classes (so javac, kotlinc and surefire see them)
#  4. aapt package: R.java for the app package + every AAR package, and the binary resource apk
#  5. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: android-res.sh <basedir> <build-dir> <app-package> [extra R packages, colon-separated]
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; EXTRA_R_PACKAGES=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; EXP=$OUT/aar-exploded; GEN=$OUT/generated-sources/aapt; CLS=$OUT/classes
STAMP=$OUT/aar-exploded.stamp
mkdir -p "$EXP" "$GEN" "$CLS" "$OUT/assets" "$OUT/generated-test-resources/com/android/tools"

# (1)-(3) only when the set of AARs changed
LIST=$(cd "$AARS" && ls -1 *.aar | sort)
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$LIST" ] || [ ! -f "$CLS/.aar-classes" ]; then
  rm -rf "$EXP"; mkdir -p "$EXP"
  for aar in $LIST; do
    d=$EXP/${aar%.aar}
    mkdir -p "$d"; unzip -q -o "$AARS/$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt1 rejects a format= on android: attrs inside declare-styleable (constraintlayout 2.x)
      # and the short <id name="x"/> tag (lifecycle 2.3, savedstate 1.1): rewrite both
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$CLS" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
      # kotlinc finds a library's top-level functions (navArgs, findNavController, bundleOf...) through its
      # META-INF/*.kotlin_module: keep those
      if [ -f "$j" ]; then unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$CLS" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
  touch "$CLS/.aar-classes"
  echo "$LIST" > "$STAMP"
fi
# test-only AARs (e.g. androidx.test:monitor for Robolectric): classes into target/test-classes
if [ -d "$OUT/test-aars" ] && [ ! -f "$OUT/test-classes/.aar-classes" ]; then
  mkdir -p "$OUT/test-classes" "$OUT/test-aar-exploded"
  for aar in "$OUT"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    d=$OUT/test-aar-exploded/$(basename "${aar%.aar}")
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT/test-classes" -x 'META-INF/*'
  done
  touch "$OUT/test-classes/.aar-classes"
fi

# (4) aapt: app res first (highest priority), then each AAR's res
S=(-S "$BASE/src/main/res"); PKGS=()
for d in "$EXP"/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
[ -n "$EXTRA_R_PACKAGES" ] && PKGS+=($(echo "$EXTRA_R_PACKAGES" | tr ':,' '  '))
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# skip aapt when nothing changed since the last run (keeps R.java timestamps, so javac can skip too)
if [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] && [ -f "$OUT/aapt.args" ] \
   && [ "$(cat "$OUT/aapt.args")" = "${S[*]} $EXTRA" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$STAMP" -newer "$OUT/resources.ap_" | head -1)" ]; then
  echo "android-res: aapt output up to date"
else
  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" \
    -I "$FRAMEWORK_RES" --custom-package "$APP_PKG" --extra-packages "$EXTRA" \
    -J "$GEN" -F "$OUT/resources.ap_"

  echo "${S[*]} $EXTRA" > "$OUT/aapt.args"
fi

# (5) Robolectric binary-resources config
cat > "$OUT/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$EXP" | wc -l) AARs, R packages: $APP_PKG:$EXTRA"
