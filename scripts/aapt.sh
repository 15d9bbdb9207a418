#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved onto the class paths and builds the resource table with Debian's aapt:
# R for the app and for the libraries' own packages, and the resource apk + test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

# Unpacks one AAR and its jars into a classes folder; -n keeps classes already there (androidx first).
unpack() {
    local aar=$1 dest=$2 dir="$T/aars/$(basename "$1" .aar)"
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qn "$jar" -d "$dest"
    done
    echo "$dir"
}

RES=(-S src/main/res -S stubs/android/res)
PACKAGES=()
compile_aars=$(tr ':' '\n' < "$T/aar-compile.txt" | grep -v '/com/android/support/\|/android/arch/' || true)
support_aars=$(tr ':' '\n' < "$T/aar-compile.txt" | grep '/com/android/support/\|/android/arch/' || true)
# appcompat's res goes first: it wins the colours it shares with core, as Gradle orders them.
for aar in $(echo "$compile_aars" | grep '/appcompat/') $(echo "$compile_aars" | grep -v '/appcompat/'); do
    dir=$(unpack "$aar" "$T/classes")
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview.R is a source file of the app with the same ids.
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && PACKAGES+=("$pkg")
done
for aar in $support_aars; do unpack "$aar" "$T/classes" >/dev/null; done
for aar in $(tr ':' '\n' < "$T/aar-test.txt" | grep -vxF -f <(tr ':' '\n' < "$T/aar-compile.txt")); do
    unpack "$aar" "$T/test-classes" >/dev/null
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
    -m -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}" | tr ':' '\n' | sort -u | paste -sd:)"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cylerix.android
EOF
