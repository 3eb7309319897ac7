#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the compile path
# (target/classes) and builds R and the resource table (target/resources.ap_) with aapt.
set -euo pipefail
target=$1; framework=$2
aars=$target/aars; out=$target/aar; classes=$target/classes; rdir=$target/generated-sources/r
mkdir -p "$out" "$classes" "$rdir"
res=(); packages=(com.applovin.sdk)
# material and appcompat first, then the rest
for aar in $(ls "$aars"/material-*.aar "$aars"/appcompat-[0-9]*.aar; ls "$aars"/*.aar | grep -v -e /material- -e /appcompat-[0-9]); do
    name=$(basename "$aar" .aar); dir=$out/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I "$framework" -J "$rdir" -F "$target/resources.ap_" --extra-packages "$extra"
