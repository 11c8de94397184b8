#!/usr/bin/env bash
# Builds the plug-in, lays out an ImageJ folder under target/ and starts ImageJ on it,
# running the SpectrJ menu command of the chosen language: ./start.sh [en|gr]
set -euo pipefail
cd "$(dirname "$0")"
case "${1:-en}" in
  en) command=English ;;
  gr) command=Greek ;;
  *) echo "usage: ./start.sh [en|gr]" >&2; exit 2 ;;
esac
mvn -B -q -DskipTests package dependency:build-classpath \
  -Dmdep.includeScope=provided -Dmdep.outputFile=target/ij.classpath
mkdir -p target/ImageJ/plugins
cp target/SpectrJ_.jar target/ImageJ/plugins/
cp -r plugins/SpectrJ target/ImageJ/plugins/
# The steps find their images from user.dir, so ImageJ runs inside its folder.
cd target/ImageJ
exec java -cp "$(cat ../ij.classpath)" ij.ImageJ -ijpath . -run "$command"
