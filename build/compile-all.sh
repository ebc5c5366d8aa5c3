#!/bin/bash
# Developer command: compiles the whole tree (src/main/java and stubs/java, build/left-out.txt
# ignored) with javac and prints the error count per folder, most first. The Kotlin files are
# compiled by the Maven build only. Needs one `mvn compile` (or `mvn test`) first, for R and the
# AAR classes in target/.
# usage: build/compile-all.sh [--target DIR] [--log FILE] [--out DIR] [FOLDER ...]
#   --target DIR  the Maven build folder to read R and the classes from (default target; the one
#                 given to mvn -Dbuild.dir=DIR)
#   --log FILE  keep javac's full output there (default target/compile-all.log)
#   --out DIR   class output folder (default a fresh temporary one; give each user its own)
#   FOLDER ...  print only the counts of these folders (relative to src/main/java)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; LOG=; OUT=
while [ $# -gt 0 ]; do case $1 in --target) T=$2; shift 2;; --log) LOG=$2; shift 2;; --out) OUT=$2; shift 2;; *) break;; esac; done
[ -n "$LOG" ] || LOG=$T/compile-all.log
[ -d $T/generated-sources/r ] || { echo "run mvn compile first (it makes R and unpacks the AARs)" >&2; exit 1; }
if [ ! -s $T/classpath.txt ] || [ pom.xml -nt $T/classpath.txt ]; then
  mvn -q dependency:build-classpath -Dbuild.dir="$(realpath $T)" -Dmdep.outputFile="$(realpath $T)/classpath.txt" >&2
fi
[ -n "$OUT" ] || OUT=$(mktemp -d)
mkdir -p "$OUT" "$(dirname "$LOG")"
SRCS=$(mktemp)
{ find src/main/java -name '*.java'; find $T/generated-sources/r -name '*.java'; [ -d stubs/java ] && find stubs/java -name '*.java'; } > "$SRCS"
set +e
javac -J-Xmx6g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW \
  -d "$OUT" -cp "$T/classes:$(cat $T/classpath.txt)" @"$SRCS" > "$LOG" 2>&1
set -e
rm -f "$SRCS"
echo "errors per folder (full output: $LOG)"
grep -E '^[^ ].*\.java:[0-9]+: error:' "$LOG" | sed -E 's#^(src/main/java/|stubs/java/)?##; s#/[^/]*\.java:.*##; s#^[^/]*\.java:.*#.#' |
  sort | uniq -c | sort -rn | { if [ $# -gt 0 ]; then grep -E " ($(IFS='|'; echo "$*"))$" || true; else cat; fi; }
echo "total: $(grep -cE '\.java:[0-9]+: error:' "$LOG" || true) errors"
