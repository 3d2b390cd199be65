#!/bin/bash
# Run by Maven in generate-sources: makes the R classes and the resource package with Debian's aapt
# from the app's resources and the unpacked AARs', puts the AARs' classes on the class path, and
# builds the stand-in native libraries.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native
res_args=(-S src/main/res)
for file in $T/aar-files/*.aar; do
  dir=$T/aar/$(basename "$file" .aar)
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done
packages=()
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  # Test-only AARs go on the test class path, the others on the main one.
  dest=$T/classes
  case $name in monitor|espresso-idling-resource) dest=$T/test-classes;; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $dest
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $dest; done
  [ $dest = $T/test-classes ] && continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # This aapt rejects <id name="x"/> in values files.
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.peach.hushproxy.vpn
PROPS
# The two native libraries HushApp loads are not to be had: empty shared libraries stand in.
for lib in asdfghjkl zxcvbnm; do
  gcc -shared -fPIC -o $T/native/lib$lib.so stubs/native/empty.c
done
