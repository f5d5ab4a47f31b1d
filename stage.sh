#!/bin/bash
# Staged build: link every source file of src/main/java and stubs/ into target/staged, except those
# that out-of-build.txt lists (one path a line, relative to src/main/java, or stubs/… for a
# stand-in; '#' starts a comment).
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
OUT="$BASE/target/staged"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$BASE/target/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/out-of-build.txt" | sort -u > "$BASE/target/out-sources.txt"
comm -23 "$BASE/target/all-sources.txt" "$BASE/target/out-sources.txt" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$OUT/$f"
done
# stand-ins for libraries that no registry serves (stubs/, less the stand-in server and devices, which tests use)
cd "$BASE/stubs"
find . \( -path ./server -o -path ./device \) -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print | sed 's#^\./##' | sort \
  | comm -23 - <(sed -n 's#^stubs/##p' "$BASE/target/out-sources.txt") | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$BASE/stubs/$f" "$OUT/$f"
done
