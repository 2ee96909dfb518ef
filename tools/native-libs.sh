#!/usr/bin/env bash
# Builds the stand-ins for the app's native libraries (stubs/native/*.c) for this machine (x86-64 or
# Arm alike) with gcc and the JDK's JNI headers: OUTDIR/libcomposelib.so and OUTDIR/libmsaoaidsec.so.
# usage: native-libs.sh BASEDIR OUTDIR
set -euo pipefail
BASE=$1; OUT=$2
# the JDK that javac belongs to; else JAVA_HOME
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
[ -f "$JDK/include/jni.h" ] || JDK=${JAVA_HOME:-}
INC=$JDK/include
[ -f "$INC/jni.h" ] || { echo "native-libs.sh: no jni.h in the JDK of javac or JAVA_HOME" >&2; exit 1; }
mkdir -p "$OUT"
for lib in composelib msaoaidsec; do
  gcc -shared -fPIC -O2 -Wall -Wno-unused-parameter -I"$INC" -I"$INC/linux" \
    -o "$OUT/lib$lib.so" "$BASE/stubs/native/$lib.c"
done
