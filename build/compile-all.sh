#!/bin/bash
# Developer command: compiles the whole tree (src/main/java and stubs/java, build/left-out.txt
# ignored) with javac and prints the error count per folder, most first. The Kotlin files are
# compiled by the Maven build only. Needs one `mvn compile` (or `mvn test`) first, for R and the
# AAR classes in target/.
# usage: build/compile-all.sh [--log FILE] [--out DIR] [FOLDER ...]
#   --log FILE  keep javac's full output there (default target/compile-all.log)
#   --out DIR   class output folder (default a fresh temporary one; give each user its own)
#   FOLDER ...  print only the counts of these folders (relative to src/main/java)
set -euo pipefail
cd "$(dirname "$0")/.."
LOG=target/compile-all.log; OUT=
while [ $# -gt 0 ]; do case $1 in --log) LOG=$2; shift 2;; --out) OUT=$2; shift 2;; *) break;; esac; done
[ -d target/generated-sources/r ] || { echo "run mvn compile first (it makes R and unpacks the AARs)" >&2; exit 1; }
if [ ! -s target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
fi
[ -n "$OUT" ] || OUT=$(mktemp -d)
mkdir -p "$OUT" "$(dirname "$LOG")"
SRCS=$(mktemp)
{ find src/main/java -name '*.java'; find target/generated-sources/r -name '*.java'; [ -d stubs/java ] && find stubs/java -name '*.java'; } > "$SRCS"
set +e
javac -J-Xmx6g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW \
  -d "$OUT" -cp "target/classes:$(cat target/classpath.txt)" @"$SRCS" > "$LOG" 2>&1
set -e
rm -f "$SRCS"
echo "errors per folder (full output: $LOG)"
grep -E '^[^ ].*\.java:[0-9]+: error:' "$LOG" | sed -E 's#^(src/main/java/|stubs/java/)?##; s#/[^/]*\.java:.*##; s#^[^/]*\.java:.*#.#' |
  sort | uniq -c | sort -rn | { if [ $# -gt 0 ]; then grep -E " ($(IFS='|'; echo "$*"))$" || true; else cat; fi; }
echo "total: $(grep -cE '\.java:[0-9]+: error:' "$LOG" || true) errors"
