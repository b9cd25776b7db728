#!/bin/bash
# source-set.sh BASEDIR OUT: links src/main/java and stubs/ into OUT, less the files that left-out.txt names
set -euo pipefail
B=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -rs "$B/src/main/java/." "$OUT/"
[ -d "$B/stubs" ] && cp -rs "$B/stubs/." "$OUT/"
grep -v '^\s*\(#\|$\)' "$B/left-out.txt" | while read -r f; do
  rm -rf "$OUT/${f#src/main/java/}"
done
