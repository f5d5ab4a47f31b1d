#!/bin/bash
# Unpack every AAR that Maven copied to target/aar-files/{main,test}:
#   target/aar/<name>/{classes.jar,libs/,res/,AndroidManifest.xml,R.txt}
# then explode classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test),
# which are on the compile / test class path of kotlinc, javac and surefire.
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
T="$BASE/target"
for scope in main test; do
  src="$T/aar-files/$scope"
  [ -d "$src" ] || continue
  if [ "$scope" = main ]; then out="$T/classes"; else out="$T/test-classes"; fi
  mkdir -p "$out"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    # the test scope adds only what main lacks: an older copy of a main AAR would shadow its classes
    if [ "$scope" = test ] && compgen -G "$T/aar-files/main/${n%-*}-*.aar" > /dev/null; then continue; fi
    d="$T/aar/$n"
    stamp="$d/.exploded"
    [ -f "$stamp" ] && [ "$stamp" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d" || true
    # aapt v1 does not know the <id name=".."/> tag that aapt2-built AARs use, rejects a format= on an android: attr and a fraction in <dimen>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">[[:space:]]*</id>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g; s#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      # aapt v1 resolves @id/x only if x is declared before use: declare every id used in the AAR's xml
      ids=$(grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$d/res" | sed -E 's#@\+?id/##' | sort -u || true)
      if [ -n "$ids" ]; then
        mkdir -p "$d/res/values"
        { echo '<resources>'; for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$d/res/values/zz_aapt1_ids.xml"
      fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
    done
    touch "$stamp"
  done
done
