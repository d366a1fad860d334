#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR dependency onto the class path,
# makes R for the app and for each AAR with Debian's aapt, and makes the log-server replacement's
# key pair, a trust store holding the JDK's CAs and its certificate, and a hosts file that points
# www.acme.example at this machine.
set -euo pipefail
t=target
rm -rf $t/aars $t/r && mkdir -p $t/aars $t/classes $t/r
res=() pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  if [ -d "$d/res" ]; then
    # This aapt does not know <id name=…/>.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_

if [ ! -f $t/logserver.p12 ]; then
  keytool -genkeypair -keystore $t/logserver.p12 -storepass changeit -alias logserver -keyalg RSA \
    -dname CN=www.acme.example -ext SAN=dns:www.acme.example -validity 3650
  keytool -exportcert -keystore $t/logserver.p12 -storepass changeit -alias logserver -file $t/logserver.cer
  cp "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts" $t/truststore
  chmod u+w $t/truststore
  keytool -importcert -noprompt -keystore $t/truststore -storepass changeit -alias logserver -file $t/logserver.cer
fi
printf '127.0.0.1 localhost www.acme.example\n' > $t/hosts
