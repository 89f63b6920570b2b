#!/bin/sh
# Starts the app on the STAND-IN phone (Robolectric) against the STAND-IN camera, in a network
# namespace of its own. Commands come from standard input (see stubs/test-java/standin/PhoneSession.java);
# phone options (see Phone.boot) go in PHONE, e.g. PHONE=wifi=several,notice=saved.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt >&2
exec stubs/bin/java -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false -Dphone="${PHONE:-}" \
  -cp "target/test-classes:target/classes:target/aar/classes.jar:$(cat target/cp.txt)" standin.PhoneSession
