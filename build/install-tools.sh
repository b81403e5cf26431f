#!/usr/bin/env bash
# What the build needs beside Java 17 and Maven: Debian's aapt (v1), Android's framework-res.apk, unzip, python3.
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null; then
  exit 0
fi
SUDO=
[ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq aapt android-framework-res unzip python3
