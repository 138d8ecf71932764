#!/usr/bin/env bash
# Lays out the sources to compile, unpacks the AndroidX / Material / other AARs onto the class
# path and runs Debian's aapt over the app's and the libraries' resources (R classes and the
# resources apk that Robolectric loads). Called by pom.xml in generate-sources:
#   android-resources.sh <basedir> <target dir> <kept-out list>
set -euo pipefail
base=$1
target=$2
kept_out=$3

# Sources: src/main/java and stubs/, less the first-commit files kept out of the build.
src=$target/build-src
rm -rf "$src"
mkdir -p "$src"
cp -rs "$base/src/main/java/." "$src/"
if [ -d "$base/stubs" ]; then
    cp -rs "$base/stubs/." "$src/"
    find "$src" -name '*.md' -delete
fi
for f in $kept_out; do
    rm -f "$src/$f"
done

# AARs: classes onto the class path, resources and manifests kept for aapt.
unpack() {  # <aar dir> <classes dir>
    local aar name dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$target/aars/unpacked/$name
        if [ ! -e "$dir/.done" ]; then
            rm -rf "$dir"
            mkdir -p "$dir"
            (cd "$dir" && jar xf "$aar")
            if [ -d "$dir/res" ]; then
                # aapt 1 reads neither <id name=...> nor format= on android: attrs, nor forward @id refs.
                find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                    -e 's/<id name=/<item type="id" name=/g' \
                    -e 's/(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
                    -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' {} +
                find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
            fi
            touch "$dir/.done"
        fi
        (cd "$2" && { [ ! -f "$dir/classes.jar" ] || jar xf "$dir/classes.jar"; }
         for lib in "$dir"/libs/*.jar; do [ -e "$lib" ] && jar xf "$lib"; done; rm -rf META-INF/*.kotlin_module.x)
    done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

# R for the app and every library, and the resources apk.
res_args=()
packages=()
for aar in "$target/aars/main"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$target/generated-sources/r" "$base/src/main/assets"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
