#!/bin/bash
# Called by maven-antrun-plugin in generate-sources, after dependency:copy-dependencies has put every
# AAR into target/aar-files. Needs: bash, sed, find, JDK (jar, javac), Debian aapt + android-framework-res.
#  1. unpack each AAR to target/aars/<groupId>.<artifactId>-<version>/ and patch its res for aapt v1
#  2. extract its classes.jar + libs/*.jar into target/classes (compile, test and runtime classpath;
#     META-INF/*.kotlin_module is kept: kotlinc needs it for top-level functions)
#  3. aapt: app res + all AAR res -> resources.ap_, R.java for the app (compiled by Maven) and for each
#     AAR package with an R.txt (compiled here with javac into target/classes)
#  4. com/android/tools/test_config.properties for Robolectric
# Steps 3-4 are skipped when nothing changed since the last run.
set -euo pipefail
base=$(cd "$1" && pwd); fw=$2
t=$base/target; aars=$t/aars; classes=$t/classes; apk=$t/resources.ap_
mkdir -p "$aars" "$classes"
for f in "$t"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ -f "$d/.stamp" ] && [ "$d/.stamp" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && jar xf "$j"); fi
  done
  if [ -d "$d/res" ]; then
    # AAR res is written for aapt2; aapt v1 needs:
    #  <id name="x"/>  -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> in a styleable -> no format ("already been defined")
    #  @id/x forward references in layouts etc. -> @+id/x
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  fi
  touch "$d/.stamp"
done
rm -f "$classes/META-INF/MANIFEST.MF"

manifest=$base/src/main/AndroidManifest.xml
rdir=$t/generated-sources/r; rlib=$t/generated-sources/r-lib
cfg=$t/generated-test-resources/robolectric/com/android/tools
if [ -f "$apk" ] && [ -d "$rdir" ] && [ -f "$cfg/test_config.properties" ] && \
   [ -z "$(find "$base/src/main/res" "$manifest" "$0" "$aars" -maxdepth 1 -newer "$apk" -print -quit)" ] && \
   [ -z "$(find "$base/src/main/res" -newer "$apk" -print -quit)" ]; then
  exit 0   # up to date
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
# aapt v1 has no 'navigation' resource type: compile res/navigation/*.xml as res/xml/*.xml
# (NavInflater only calls getXml(id)) and add an R.navigation alias class afterwards.
appres=$t/app-res; rm -rf "$appres"; cp -r "$base/src/main/res" "$appres"
navnames=()
if [ -d "$appres/navigation" ]; then
  mkdir -p "$appres/xml"
  for n in "$appres"/navigation/*.xml; do navnames+=("$(basename "$n" .xml)"); mv "$n" "$appres/xml/"; done
  rmdir "$appres/navigation"
  grep -rl '@navigation/' "$appres" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
find "$appres" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
args=(-S "$appres")
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
done
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
gen=$t/aapt-r; rm -rf "$gen" "$rdir" "$rlib"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" "${args[@]}" -I "$fw" \
  --extra-packages "$extra" \
  -J "$gen" -F "$apk.tmp"

# app R.java -> Maven source root; library R.java -> compiled here (they only change with resources)
app_r=${app_pkg//.//}/R.java
mkdir -p "$rdir/$(dirname "$app_r")"; mv "$gen/$app_r" "$rdir/$app_r"; mv "$gen" "$rlib"
if [ ${#navnames[@]} -gt 0 ]; then
  {
    echo "    public static final class navigation {"
    for n in "${navnames[@]}"; do
      sed -n "s/.*public static final int $n=\\(0x[0-9a-f]*\\);.*/        public static final int $n=\\1;/p" "$rdir/$app_r" | head -1
    done
    echo "    }"
    echo "}"
  } > "$rdir/nav.tmp"
  sed -i '$ d' "$rdir/$app_r"   # drop the closing brace of class R
  cat "$rdir/nav.tmp" >> "$rdir/$app_r"; rm "$rdir/nav.tmp"
fi
find "$rlib" -name R.java > "$t/r-lib.list"
javac --release 8 -nowarn -encoding UTF-8 -d "$classes" @"$t/r-lib.list" 2>&1 | grep -v '^warning\|^Note\|^[0-9]* warning' || true

mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_pkg
P
mv "$apk.tmp" "$apk"
