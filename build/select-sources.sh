#!/bin/bash
# Lays out the sources that come into the build: every file under src/main/java and under
# stubs/java (the stand-ins) less the entries of build/left-out.txt, as a tree of links in OUT
# (javac and kotlinc compile OUT).
# Entries of left-out.txt, one a line, relative to src/main/java, or starting with stubs/java/
# for a stand-in ('#' starts a comment):
#   some/folder/      the files right in that folder (not its subfolders)
#   some/folder/**    the folder and everything below it
#   some/File.java    one file
# usage: select-sources.sh BASEDIR OUT
set -euo pipefail
BASE=$1; OUT=$2; SRC=$BASE/src/main/java; LIST=$BASE/build/left-out.txt
rm -rf "$OUT"; mkdir -p "$OUT"
{ (cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort)
  [ -d "$BASE/stubs/java" ] && (cd "$BASE" && find stubs/java -type f \( -name '*.java' -o -name '*.kt' \) | sort); } |
awk -v list="$LIST" '
  BEGIN { while ((getline l < list) > 0) { sub(/#.*/, "", l); gsub(/^[ \t]+|[ \t]+$/, "", l); if (l == "") continue;
            if (l ~ /\/\*\*$/) rec[substr(l, 1, length(l) - 2)] = 1; else if (l ~ /\/$/) dir[l] = 1; else file[l] = 1 } }
  { p = $0; if (p in file) next; d = p; sub(/[^\/]*$/, "", d); if (d in dir) next
    for (r in rec) if (index(p, r) == 1) next
    print p }' > "$OUT/.included"
perl -e 'use File::Path qw(make_path); my ($src, $base, $out) = @ARGV; while (my $f = <STDIN>) { chomp $f;
  my ($from, $to) = $f =~ m#^stubs/java/(.*)# ? ("$base/$f", $1) : ("$src/$f", $f);
  (my $d = "$out/$to") =~ s#/[^/]*$##; make_path($d) unless -d $d; symlink($from, "$out/$to") or die "$f: $!" }' "$SRC" "$BASE" "$OUT" < "$OUT/.included"
echo "select-sources: $(grep -vc '^stubs/' "$OUT/.included") of $(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | wc -l) source files and $(grep -c '^stubs/' "$OUT/.included") stand-ins in the build"
