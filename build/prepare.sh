#!/usr/bin/env bash
# Unpacks the AARs that Maven copied and puts each one's classes.jar into the output folders; links src/main/res with
# the AARs' res/ through Debian's aapt: R.java for the app and each library package, resources.ap_, and the test
# config through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
base=$1; out=${2:-$base/target}
aars=$out/aars; gen=$out/generated-sources/r; mkdir -p "$gen" "$out/generated-test-resources/com/android/tools"
rm -rf "$out/assets"; mkdir -p "$out/assets"; cp -r "$base/src/main/assets/." "$out/assets/" 2>/dev/null || true
# the reference database asset is kept as SQL text: build assets/genomapp.sqlite from it
python3 -c 'import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1],encoding="utf-8").read()); c.close()' \
  "$base/src/main/sql/genomapp.sql" "$out/assets/genomapp.sqlite"
for f in "$out"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$aars/$n
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case $n in monitor*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
  [ -f "$d/classes.jar" ] && mkdir -p "$dest" && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
done
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  # aapt1 rejects <id name="x"/> in some AARs' values.xml
  find "$d/res" -name 'values*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' {} +
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -A "$out/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.garlelia.genomapp
android_merged_assets=$out/assets
P
