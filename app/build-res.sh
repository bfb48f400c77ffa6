#!/usr/bin/env bash
# Makes R.java (app and library packages) and the resource apk that Robolectric reads, with Debian's aapt v1.
# AAR and app resources are staged first and rewritten where only aapt2 would accept them.
set -euo pipefail
cd "$(dirname "$0")"
T=target; S=$T/res-staged; R=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$S" "$R"; mkdir -p "$S" "$R" "$T/test-classes/com/android/tools"

# A package "android" holding the API-35 attribute lStar that core's ColorStateListItem reads and framework-res 29 lacks.
C=$T/android-compat; mkdir -p $C/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $C/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $C/res/values/values.xml
aapt package -f -x -M $C/AndroidManifest.xml -S $C/res -F $T/android-compat.apk

stage() { # stage SRC DEST: copy a res dir, dropping -vNN>29 dirs, and rewrite aapt2-only forms
  mkdir -p "$2"
  local d n v t; shopt -s nullglob
  for d in "$1"/*/; do
    n=$(basename "$d"); v=$(echo "$n" | sed -n 's/.*-v\([0-9]\+\).*/\1/p')
    [ -n "$v" ] && [ "$v" -gt 29 ] && continue
    case "$n" in navigation*) t=${n/navigation/xml} ;; *) t=$n ;; esac
    mkdir -p "$2/$t"; cp -r "$d". "$2/$t/"
  done
  find "$2" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' > "$2.macros"
  find "$2" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 'BEGIN { open M, "<", "'"$2.macros"'"; while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } } s/\@macro\/([\w.]+)/$m{$1}/g'
  find "$2" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
    s/(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"/$1/g;
    s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g;
    s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;'
  find "$2" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/="\@id\//="\@+id\//g; s/\@navigation\//\@xml\//g'
}

ARGS=(); PKGS=()
mkdir -p src/main/res; stage src/main/res "$S/000"; ARGS+=(-S "$S/000")
i=1
for a in ../android-libs/target/aar/*/; do
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    d=$(printf '%s/%03d' "$S" $i); stage "$a/res" "$d"; ARGS+=(-S "$d"); i=$((i+1))
  fi
  if [ -s "$a/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${ARGS[@]}" -I $FW -I $T/android-compat.apk \
  -J "$R" --extra-packages "$EXTRA" -A src/main/assets -F $T/resources.ap_ 2> >(grep -v '^ResourceType W\|entry index(' >&2)

# R.navigation.x: the graphs were staged as xml resources; give each its xml id under the name the code uses.
RJ=$R/com/prironor/R.java
NAV=""
for f in src/main/res/navigation/*.xml; do
  [ -e "$f" ] || continue; n=$(basename "$f" .xml)
  id=$(perl -0ne 'print $1 if /class xml \{.*?\bint '"$n"'=(0x[0-9a-f]+);/s' "$RJ")
  NAV="$NAV        public static final int $n=$id;\n"
done
[ -n "$NAV" ] && perl -0pi -e 's/\}\s*\z/    public static final class navigation {\n'"$NAV"'    }\n}\n/' "$RJ"

ASSETS=$PWD/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$PWD/$T/assets; mkdir -p "$ASSETS"; }
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=com.prironor
P
