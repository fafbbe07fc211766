#!/usr/bin/env bash
# Unpacks the AARs listed in target/aars-*.txt, puts their classes into target/classes (test-only ones into
# target/test-classes) and makes R and target/resources.ap_ with Debian's aapt. Usage: android.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/ids/values $t/generated-sources/r

unpack() { # aar -> its folder
  local dir=$t/aars/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    # aapt v0.2 rejects <id name=".."/>, and format= on android: attributes inside styleables
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} + 2>/dev/null || true
  fi
  echo "$dir"
}
classes() { # folder, destination
  [ -f "$1/classes.jar" ] && unzip -qq -o "$1/classes.jar" -x 'META-INF/*' -d "$2"
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$2"; done
  return 0
}

main=$(tr ':' '\n' < $t/aars-main.txt | grep -v '^$' || true)
res_args=() packages=()
for aar in $main; do
  dir=$(unpack "$aar")
  classes "$dir" $t/classes
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in $(tr ':' '\n' < $t/aars-test.txt | grep -v '^$' || true); do
  grep -qxF "$aar" <<< "$main" || classes "$(unpack "$aar")" $t/test-classes
done

# material's layouts name @id/x before any @+id/x declares it: declare every id first
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $t/aars/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > $t/ids/values/ids.xml

aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res \
  -S $t/ids/values/.. "${res_args[@]}" -I "$framework" -J $t/generated-sources/r \
  -F $t/resources.ap_ --output-text-symbols $t

# every library package gets the app's R, as --extra-packages would give it
app=$t/generated-sources/r/com/garrinor/gtpl/R.java
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = com.garrinor.gtpl ] && continue
  mkdir -p "$t/generated-sources/r/${p//.//}"
  sed "s/^package com\.garrinor\.gtpl;/package $p;/" $app > "$t/generated-sources/r/${p//.//}/R.java"
done
