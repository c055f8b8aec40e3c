#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling. Maven leaves AARs off the class path: this puts the
# classes of those that it copied to target/aar into target/classes (target/test-classes for the
# test ones), then runs Debian's aapt on the app's and appcompat's resources to make R and the
# resources apk that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
cd target
for aar in aar/*/*.aar; do
	out=classes; [[ $aar == aar/test/* ]] && out=test-classes
	mkdir -p $out aar/x && (cd aar/x && jar xf ../../$aar classes.jar) && (cd $out && jar xf ../aar/x/classes.jar)
done
rm -rf appcompat && mkdir -p appcompat generated-sources/r
(cd appcompat && jar xf ../aar/compile/appcompat-v7-25.3.1.aar res)
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat \
	-M ../src/main/AndroidManifest.xml -S ../src/main/res -S appcompat/res \
	-I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
