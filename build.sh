#!/usr/bin/env bash
# Builds the app and runs every test:  ./build.sh   (extra args go to Maven, e.g. ./build.sh -Dtest=J17_StoredChildrenTest)
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  echo "[build.sh] installing Debian's aapt (with aapt2) + android-framework-res"
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q aapt android-framework-res
fi
# not -q: keep Surefire's "Tests run:" summary lines
exec mvn -B -ntp test "$@"
