#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks each AAR
# that the dependency plugin copied: its classes into target/classes, its res for aapt. Debian's
# aapt then links the app's resources with theirs into R.java and resources.ap_, which Robolectric
# reads through test_config.properties. Last, keytool makes the stand-in sites' TLS key and the
# trust store that the phone uses (no key is committed).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for a in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -q -o "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.norvarix.eminen.julianosoriomusicapp
PROPS
if [ ! -f "$T/truststore.p12" ]; then
  rm -f "$T/site.p12"
  keytool -genkeypair -alias site -keyalg RSA -keysize 2048 -validity 3650 -dname CN=sites-stand-in \
    -ext SAN=dns:musica-sitio.example,dns:poetry-site.example,dns:verses-portal.example \
    -keystore "$T/site.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias site -keystore "$T/site.p12" -storepass changeit -file "$T/site.cer"
  keytool -importcert -noprompt -alias site -file "$T/site.cer" -keystore "$T/truststore.p12" \
    -storetype PKCS12 -storepass changeit
fi
