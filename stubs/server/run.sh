#!/usr/bin/env bash
# Runs the stand-in of the bank's server alone: bash stubs/server/run.sh [port]   (port 0 or none: a free one)
# Compiles stubs/server with javac against Gson (from the local Maven repository, as the build fetched it).
set -eu
here=$(cd "$(dirname "$0")" && pwd)
gson=$(find "${MAVEN_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson" -name 'gson-2.10.1.jar' | head -1)
[ -n "$gson" ] || { echo "gson 2.10.1 not in the local Maven repository: run the build once (mvn test-compile)"; exit 1; }
out=${TMPDIR:-/tmp}/bank-server-classes
mkdir -p "$out"
javac -d "$out" -cp "$gson" "$here"/bankserver/*.java
exec java -Djava.awt.headless=true -cp "$out:$gson" bankserver.BankServer "${1:-0}"
