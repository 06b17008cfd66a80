#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed in
# target/aars-main.txt and target/aars-test.txt onto the class paths, then lets Debian's aapt make
# R for the app and every library package, the resource package, and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# The path files hold ':'-separated paths with no final newline.
tr ':' '\n' < "$t/aars-main.txt" | sed '/^$/d' | sort -u > "$t/aars-main.list"
tr ':' '\n' < "$t/aars-test.txt" | sed '/^$/d' | sort -u | comm -23 - "$t/aars-main.list" > "$t/aars-test.list"

n=0 res=() pkgs=()
unpack() { # $1 list of AARs, $2 folder their classes go to
  while read -r aar || [[ -n $aar ]]; do
    n=$((n + 1))
    d="$t/aars/$n"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$2"
    done
    [[ -d $d/res ]] && [[ -n $(ls -A "$d/res") ]] && res+=(-S "$d/res")
    if [[ -s $d/R.txt ]]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done < "$1"
}
unpack "$t/aars-main.list" "$t/classes"
unpack "$t/aars-test.list" "$t/test-classes"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.daltano.reading
EOF
