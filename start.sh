#!/usr/bin/env bash
# Starts the stub backend on 127.0.0.1, runs the app under Robolectric as a signed-in member
# (src/test/java/rs/nis/snnp/mobile/StartApp.kt), then stops the backend.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-8089}"
node stubs/backend/server.js "$PORT" &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
for _ in $(seq 50); do
  (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  sleep 0.1
done
MEMBERS_API_BASE_URL="http://127.0.0.1:$PORT/web/api/rest/" \
  mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false -DredirectTestOutputToFile=false | grep -v 'Robolectric\] WARN'
