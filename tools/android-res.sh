#!/usr/bin/env bash
# Android AARs and resources for a plain-Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin wrote
# target/aars-main.txt (AARs of compile and runtime scope) and target/aars-test.txt (all scopes).
#   1. unpacks every listed AAR into target/aar/<group-tail>.<name>/
#   2. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting it into
#      target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#   3. runs aapt once over the app's res and every AAR's res: target/resources.ap_ (for Robolectric)
#      and R.java for the app package and for every library package, all with the ids of that .ap_
# Usage: android-res.sh BASEDIR BUILDDIR FRAMEWORK_RES_APK [APP_R_PACKAGES]
#   APP_R_PACKAGES: colon-separated packages of the app's own code that import their own R (same ids)
set -euo pipefail
base=$1 out=$2 framework=$3 app_r_pkgs=${4:-}
manifest=$base/src/main/AndroidManifest.xml
aar_root=$out/aar
gen=$out/generated-sources/r
apk=$out/resources.ap_

command -v aapt >/dev/null || { echo "android-res.sh: no aapt; apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: no unzip; apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: no $framework; apt-get install android-framework-res" >&2; exit 1; }

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main_aars < <(read_list "$out/aars-main.txt")
mapfile -t all_aars < <(read_list "$out/aars-test.txt")

# one folder per AAR: <last segment of its group>.<file name>, e.g. material.material-1.4.0
dir_of() { echo "$aar_root/$(basename "$(dirname "$(dirname "$(dirname "$1")")")").$(basename "$1" .aar)"; }

# AARs are built with aapt2; rewrite the few aapt2-only forms of their values XML that aapt 1 rejects:
#   <id name="x"/>                                   -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> (in a declare-styleable) -> <attr name="android:alpha"/>
aapt1_compat() {
  local f
  find "$1" -path '*/values*' -name '*.xml' -print0 2>/dev/null | while IFS= read -r -d '' f; do
    sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
      "$f"
  done
}

explode() {  # explode AAR CLASSES_DIR
  local aar=$1 classes=$2 d j
  d=$(dir_of "$aar")
  if [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && [ -d "$classes" ]; then return; fi
  rm -rf "$d"; mkdir -p "$d" "$classes"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
  done
  rm -rf "$classes/module-info.class" "$classes/META-INF/versions"
  [ -d "$d/res" ] && aapt1_compat "$d/res"
  touch "$d/.done"
}

uses_own_r() {  # uses_own_r CLASSES_JAR PACKAGE: does any class name PACKAGE/R$... ?
  [ -f "$1" ] || return 1
  { unzip -p "$1" '*.class' 2>/dev/null || true; } | grep -a -q -F "${2//.//}/R\$"
}

declare -A is_main=()
for a in "${main_aars[@]}"; do is_main[$a]=1; explode "$a" "$out/classes"; done
test_only=()
for a in "${all_aars[@]}"; do
  [ -n "${is_main[$a]:-}" ] && continue
  test_only+=("$a"); explode "$a" "$out/test-classes"
done

# aapt inputs: app first (its resources win), then the AARs in Maven's order (nearest first)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=(-S "$base/src/main/res")
asset_dirs=()
[ -d "$base/src/main/assets" ] && asset_dirs+=("$base/src/main/assets")
stamps=()
pkgs=()
declare -A seen=([$app_pkg]=1)
for p in ${app_r_pkgs//:/ }; do seen[$p]=1; pkgs+=("$p"); done
for a in "${main_aars[@]}" "${test_only[@]}"; do
  d=$(dir_of "$a")
  stamps+=("$d/.done")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && asset_dirs+=("$d/assets")
  # R.java for a library package only where its classes use it (AARs ship no R classes; their code
  # reads the fields of <package>.R$<type>, never inlined): saves compiling ~2 MB of R.java each
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ] && [ -z "${seen[$p]:-}" ] && uses_own_r "$d/classes.jar" "$p"; then
    seen[$p]=1; pkgs+=("$p")
  fi
done
asset_args=()
for x in ${asset_dirs[@]+"${asset_dirs[@]}"}; do asset_args+=(-A "$x"); done

# aapt 1 rejects a layout's @id/x when x is declared (@+id/x) only further on (aapt2 does not):
# declare every id named in the AARs' R.txt in one more overlay, last
ids_dir=$out/aar-ids/res
mkdir -p "$ids_dir/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for a in "${main_aars[@]}" "${test_only[@]}"; do
    f=$(dir_of "$a")/R.txt; [ -f "$f" ] && awk '$1=="int" && $2=="id" {print $3}' "$f"
  done | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$out/aar-ids.xml.new"
if cmp -s "$out/aar-ids.xml.new" "$ids_dir/values/ids.xml"; then rm "$out/aar-ids.xml.new"
else mv "$out/aar-ids.xml.new" "$ids_dir/values/ids.xml"; fi
res_args+=(-S "$ids_dir")

# skip aapt when resources.ap_ is newer than every input
if [ -f "$apk" ] && [ -d "$gen" ] \
   && [ -z "$(find "$manifest" "$base/src/main/res" "$out/aars-main.txt" "$out/aars-test.txt" "$ids_dir" \
              ${stamps[@]+"${stamps[@]}"} ${asset_dirs[@]+"${asset_dirs[@]}"} \
              -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: resources up to date (${#pkgs[@]} library R packages)"
  exit 0
fi

rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
cmd=(aapt package -f -m --auto-add-overlay
     -M "$manifest" -I "$framework"
     "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"}
     --extra-packages "$extra"
     -J "$gen" -F "$apk.tmp")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
"${cmd[@]}"
mv -f "$apk.tmp" "$apk"
echo "android-res.sh: ${#main_aars[@]} main + ${#test_only[@]} test AARs, R for $app_pkg + ${#pkgs[@]} library packages, $apk"
