#!/usr/bin/env bash
# Makes a self-signed server certificate for the stand-in API hosts and a trust store holding it.
# usage: test-tls.sh <dir>   (run by exec-maven-plugin in generate-test-resources)
set -euo pipefail
DIR="$1"; PASS=changeit
[ -f "$DIR/truststore.p12" ] && [ -f "$DIR/server.p12" ] && exit 0
rm -rf "$DIR"; mkdir -p "$DIR"
keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.app.example" -ext "SAN=dns:api.app.example,dns:api.weixin.qq.com,dns:localhost,ip:127.0.0.1" \
  -keystore "$DIR/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias api -keystore "$DIR/server.p12" -storepass "$PASS" -file "$DIR/api.crt"
keytool -importcert -noprompt -alias api -file "$DIR/api.crt" \
  -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass "$PASS"
