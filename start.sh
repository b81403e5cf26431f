#!/usr/bin/env bash
# The start command: runs the app under Robolectric (its host here) against the bank's server stand-in.
# Builds if needed, then runs StartApp (src/test/java/com/dalbetra/banksmart/android/StartApp.kt): it starts the
# server stand-in (stubs/server) on a free local port, creates the Application (AppController) from the manifest,
# opens the launcher activity and follows the screens the app opens, printing each screen's visible texts and
# saving a screenshot of it in target/screens (-Dstart.screens=<dir> to change). Extra arguments go to Maven.
set -eu
cd "$(dirname "$0")"
exec mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
