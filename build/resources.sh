#!/usr/bin/env bash
# Called by the Maven build (pom.xml, exec-maven-plugin), from the project directory.
#   main: puts each AAR's classes on the class path (target/classes), links src/main/res with the
#         AARs' res/ by Debian's aapt against framework-res.apk and writes R for the app and for
#         each library package.
#   test: the same for test-only AARs (target/test-classes), and Robolectric's test_config.properties.
set -euo pipefail
mode=$1
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.velreza.liveradar.weathermap

adapt_res() { # $1 an AAR's res/: newer AARs' forms, rewritten to those this aapt reads
  local r=$1 macros
  # <id name=".."/> as <item type="id" name=".."/>; no format on android: attrs; a fraction <dimen>
  # as an <item> of format fraction
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<dimen name="\([^"]*\)">\([^<]*%\)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
  # <macro name="x">?attr/y</macro>: each @macro/x becomes ?attr/y, and the macros go
  macros=$(find "$r" -path '*/values*' -name '*.xml' -exec \
    sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([<"]\\)#\2\\1#g|p' {} +)
  [ -z "$macros" ] || grep -rlZ -e '@macro/' -e '<macro ' "$r" | xargs -0 sed -i -e "$macros" -e '/<macro /d'
  # a layout may name an id before the view that defines it: define it where it is first named
  find "$r" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  # resources for API 30 and later: framework-res.apk (API 29) holds none of their attrs and colors
  rm -rf "$r"/*-v3[0-9]
}

unpack_classes() { # $1 aar file, $2 destination; the AAR is opened under target/aar/<name>
  local d=$T/aar/$(basename "$1" .aar) dest=$2
  local stamp=$d/.unpacked-$(basename "$dest")
  [ -f "$stamp" ] && [ -d "$dest" ] && return 0
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -d "$d/res" ] && adapt_res "$d/res"
  fi
  mkdir -p "$dest"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  touch "$stamp"
}

if [ "$mode" = main ]; then
  for f in "$T"/aar-files/*.aar; do unpack_classes "$f" "$T/classes"; done
  args=(-S src/main/res)
  pkgs=()
  for d in "$T"/aar/*/; do
    d=${d%/}
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J target/staged-src --extra-packages "$extra" -F "$T/resources.ap_"
else
  for f in "$T"/aar-test-files/*.aar; do
    [ -f "$T/aar-files/$(basename "$f")" ] || unpack_classes "$f" "$T/test-classes"
  done
  mkdir -p "$T/test-classes/com/android/tools"
  top=$(pwd)
  {
    echo "android_resource_apk=$top/$T/resources.ap_"
    echo "android_merged_manifest=$top/src/main/AndroidManifest.xml"
    echo "android_merged_assets=$top/src/main/assets"
    echo "android_custom_package=$PKG"
  } > "$T/test-classes/com/android/tools/test_config.properties"
fi
