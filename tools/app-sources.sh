#!/usr/bin/env bash
# Copies the sources that are in the build (src/main/java and stubs/java, less the files named in
# tools/excluded-sources.txt) to one source folder for kotlinc and javac.
# usage: app-sources.sh BASEDIR OUT
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
EXCL=$(mktemp); trap 'rm -f "$EXCL"' EXIT
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$BASE/tools/excluded-sources.txt" > "$EXCL"
for src in "$BASE/src/main/java" "$BASE/stubs/java"; do
  [ -d "$src" ] || continue
  (cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | { grep -vxFf "$EXCL" || true; } \
    | xargs -r cp --parents -t "$OUT")
done
