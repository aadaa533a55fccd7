#!/usr/bin/env bash
# Starts the app against the stand-in for the SCADA data server at scada-data.example, which can't
# be had here: Python's http.server serves stubs/scada/ (/DB/DbRMC/filter.xml, WTP.xml, ESRGSR.xml)
# on 127.0.0.1:80 in HTTP/1.1, and stubs/hosts points the app's host name there. Robolectric stands in for
# Android: StartApp launches Activity_WTPStations as the launcher activity and prints its screen.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 -m http.server 80 --protocol HTTP/1.1 --bind 127.0.0.1 --directory stubs/scada > /dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
