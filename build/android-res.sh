# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes, their res/ kept),
# then links src/main/res with every AAR's res/ against Debian's framework-res.apk into
# target/resources.ap_ and R.java for the app package, each AAR's package and the packages whose R
# the code imports.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
S=""; PK=com.google.android.material:com.lihang:com.heytap.mcssdk
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p $T/aar/$n
  (cd $T/aar/$n && unzip -q -o "../../aars/$n.aar")
  if [ -f $T/aar/$n/classes.jar ]; then (cd $T/classes && unzip -q -o ../aar/$n/classes.jar -x 'META-INF/*' >/dev/null 2>&1); fi
  if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then
    # aapt v1 refuses <id name=".."/>, which the lifecycle AARs write
    find $T/aar/$n/res -path "*values*" -name "*.xml" -exec perl -pi -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g' {} +
    S="$S -S $T/aar/$n/res"
    PK="$PK:$(grep -o 'package="[^"]*"' $T/aar/$n/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $PK
