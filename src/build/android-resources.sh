#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the Android libraries:
#   <build>/aar/main/*.aar|*.apklib  (compile scope)   and   <build>/aar/test/*.aar  (test scope)
# 1. unpacks each archive into <build>/aar/<main|test>/<name>/
# 2. unzips an AAR's classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test);
#    copies an apklib's src/ (Java sources) into the generated source root
# 3. runs aapt: R.java for the app package plus an R for each library that ships res/ (--extra-packages),
#    and the binary resource apk <build>/resources.ap_ that Robolectric loads (test_config.properties).
# usage: android-resources.sh <basedir> <build dir>
set -euo pipefail
BASE="$1"; OUT="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

GEN="$OUT/generated-sources/android"
rm -rf "$GEN"; mkdir -p "$GEN"

unpack() { # <dir with .aar/.apklib files> <classes dest>
  local dir="$1" dest="$2" lib name jar
  mkdir -p "$dest"
  [ -d "$dir" ] || return 0
  for lib in "$dir"/*.aar "$dir"/*.apklib; do
    [ -e "$lib" ] || continue
    name="${lib%.*}"
    if [ ! -d "$name" ] || [ "$lib" -nt "$name" ]; then
      rm -rf "$name"; mkdir -p "$name"
      unzip -qq -o "$lib" -d "$name"
    fi
    for jar in "$name/classes.jar" "$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # an apklib's libs/ holds its own copies of dependencies (ViewPagerIndicator: an old
      # android-support-v4.jar that would overwrite support 28 classes): take only AARs' jars
      case "$lib" in *.apklib) echo "skipping $jar (apklib libs/)"; continue ;; esac
      # exit code 11 = the META-INF exclusion matched nothing
      unzip -qq -o "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ]
    done
    if [ -d "$name/src" ]; then cp -r "$name/src/." "$GEN/"; fi
  done
  return 0
}
unpack "$OUT/aar/main" "$OUT/classes"
unpack "$OUT/aar/test" "$OUT/test-classes"

# android-all also holds @hide members that android.jar lacks: ViewPagerIndicator's private
# IcsLinearLayout.hasDividerBeforeChildAt(int) then "assigns weaker access" to LinearLayout's protected one.
VPI="$GEN/com/viewpagerindicator/IcsLinearLayout.java"
[ -f "$VPI" ] && sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$VPI"

res=(-S "$BASE/src/main/res")
pkgs=()
for d in "$OUT"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  # only libraries that ship resources need an R class (their classes reference <package>.R)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
echo "aapt: ${#res[@]} -S args, extra packages: ${pkgs[*]:-none}"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" "${extra[@]}" \
  -F "$OUT/resources.ap_"
