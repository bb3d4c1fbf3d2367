#!/usr/bin/env bash
# Stand-in for the park data server: serves this folder's yose.json as https://parkdata.example/
# over TLS 1.2 on port 443 while the command given to it runs. The build's argLine points
# parkdata.example at this machine (target/stub/hosts) and trusts its certificate.
set -eu
cd "$(dirname "$0")"
out=../target/stub
mkdir -p $out
rm -f $out/trust.p12
echo "127.0.0.1 parkdata.example" > $out/hosts
openssl req -x509 -newkey rsa:2048 -nodes -subj /CN=parkdata.example \
  -addext subjectAltName=DNS:parkdata.example -keyout $out/key.pem -out $out/cert.pem 2>/dev/null
keytool -importcert -noprompt -file $out/cert.pem -keystore $out/trust.p12 -storepass changeit
openssl s_server -quiet -accept 443 -cert $out/cert.pem -key $out/key.pem -WWW -tls1_2 &
trap "kill $!" EXIT
until (: </dev/tcp/127.0.0.1/443) 2>/dev/null; do sleep 0.2; done
cd ..
"$@"
