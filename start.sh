#!/usr/bin/env bash
# Starts the stub API (stubs/server.py) on a local port and the app under Robolectric against it,
# prints what the screen shows and writes target/screen.png. "./start.sh aviator" opens the Aviator screen.
set -eu
cd "$(dirname "$0")"
port=${PORT:-8765}
python3 stubs/server.py "$port" 2>/dev/null &
stub=$!
trap 'kill $stub' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dkalyanplay.baseUrl="http://127.0.0.1:$port/" -Dscreen="${1:-passbook}"
