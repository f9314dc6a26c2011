#!/usr/bin/env bash
# Build step run by Maven (generate-sources): stages the sources that are not on the exclusion
# list, unpacks the AAR dependencies (classes into target/classes, res/ for aapt), generates
# R.java with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less excluded-sources.txt (first field a path, the rest its reason).
rm -rf "$T/staged-src" && mkdir -p "$T/staged-src" "$T/classes"
grep -v '^\s*\(#\|$\)' excluded-sources.txt | awk '{print "./" $1}' > "$T/excluded.lst" || true
tar -C src/main/java --anchored --exclude-from="$T/excluded.lst" -cf - . | tar -C "$T/staged-src" -xf -

# 2. AARs copied by maven-dependency-plugin into target/aars.
RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
    # aapt v1 lacks the <id> tag of values files: write it as <item type="id">.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$pkg")
  fi
done

# 3. R.java for the app's package, the packages its code names, and each AAR's package.
EXTRA=$( (grep -v '^\s*$' tools/r-packages.txt || true; printf '%s\n' "${PKGS[@]}") | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" ${EXTRA:+--extra-packages "$EXTRA"} -F "$T/resources.ap_"

# 4. Robolectric's binary resource mode reads this from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elrovik.animalcrushmatch
PROPS
