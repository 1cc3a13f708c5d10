#!/bin/sh
# Run by Maven in generate-sources: unpacks the copied AARs' classes onto the class paths and has
# Debian's aapt write R.java and the resource apk from the app's and the AARs' resources.
set -e
t=target
mkdir -p $t/aar-x $t/gen $t/classes $t/test-classes
res=""
pkgs=""
for a in $t/aar/*.aar; do
    d=$t/aar-x/$(basename $a .aar)
    unzip -qo $a -d $d
    case $(basename $a) in
        androidx.test*) out=$t/test-classes ;;
        *) out=$t/classes ;;
    esac
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -qo $j -d $out; fi
    done
    if [ -d $d/res ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.ap_ \
    --extra-packages ${pkgs#:} -S src/main/res $res
