#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, maven-antrun-plugin), after the AARs are copied
# to target/aars and target/test-aars. It makes what Android's Gradle plugin would make:
#   1. target/src: src/main/java less the files that not-built.txt names;
#   2. the AARs unpacked: classes into target/classes (test AARs into target/test-classes),
#      res rewritten where aapt v1 can't read the aapt2 forms;
#   3. data binding: stripped layouts, layout-info files and the binding base classes (build/DataBindingTool.java);
#   4. aapt v1: R.txt and target/resources.ap_ (resources, manifest and assets, for Robolectric);
#   5. R classes for the app, for every package the code takes R from (build/r-packages.txt)
#      and for every AAR (from its R.txt), compiled into target/classes.
# Arguments: the tool class path (databinding-compiler), the app package, framework-res.apk, the build dir
# (target/ unless -Dbuild.dir= names another, so several builds of one tree can run side by side).
set -euo pipefail
TOOL_CP=$1
APP_PACKAGE=$2
FRAMEWORK_RES=$3
BASE=$(pwd)
T=$4
GEN=$T/generated-sources

# 1. Sources that are built.
rm -rf "$T/aapt-r" "$T/src" "$GEN/databinding" "$GEN/r" "$T/aar" "$T/databinding" "$T/r-classes"
mkdir -p "$T/src" "$T/aapt-r" "$GEN/databinding" "$GEN/r" "$T/aar" "$T/classes" "$T/test-classes" \
  "$T/databinding/layout-info" "$T/databinding/class-log" "$T/databinding/dependency-artifacts" \
  "$T/databinding/aar-out" "$T/r-classes"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | LC_ALL=C sort) > "$T/all-sources.txt"
{ grep -v '^\s*#' "${NOT_BUILT:-not-built.txt}" || true; } | sed '/^\s*$/d' | LC_ALL=C sort > "$T/not-built.sorted"
LC_ALL=C comm -23 "$T/all-sources.txt" "$T/not-built.sorted" > "$T/built-sources.txt"
tar -C src/main/java -cf - -T "$T/built-sources.txt" | tar -C "$T/src" -xf -
# The registration files name every class of the app; their build copies leave out the entries that name a class
# still on not-built.txt (build/trim-registrations.py; the files in src/main/java stay whole).
TRIM() { FILT_NB="${NOT_BUILT:-not-built.txt}" python3 build/trim-registrations.py "$@" | sed 's/^/[trim] /'; }
J=src/main/java; A=com/dalbetra/banksmart/android; B=$A/appcore
[ -f "$T/src/app/di/AppModules.kt" ] && TRIM $J/app/di/AppModules.kt "$T/src/app/di/AppModules.kt" '^    return module \{' app/di
[ -f "$T/src/app/di/ViewModelModule.kt" ] && TRIM $J/app/di/ViewModelModule.kt "$T/src/app/di/ViewModelModule.kt" 'override fun invoke\(diModule: Module\) \{' app/di
[ -f "$T/src/app/di/AppModule.kt" ] && TRIM $J/app/di/AppModule.kt "$T/src/app/di/AppModule.kt" '^fun appModule\(.*module \{' app/di
AC=com/dalbetra/brarilia/android/accounts
[ -f "$T/src/$AC/AccountsModuleKt.kt" ] && TRIM $J/$AC/AccountsModuleKt.kt "$T/src/$AC/AccountsModuleKt.kt" '^fun accountsModule\(\) = module \{' $AC
if [ -f "$T/src/$B/BaseApplication.kt" ]; then
  KEEP_IMPORTS=1 TRIM $J/$B/BaseApplication.kt "$T/trim1" 'protected open fun initModules\(\) \{' $B
  KEEP_IMPORTS=1 TRIM "$T/trim1" "$T/trim2" 'protected open fun getModuleConfigs\(\): List<BaseModuleConfig> \{' $B
  KEEP_IMPORTS=1 TRIM "$T/trim2" "$T/trim3" 'protected open fun registerActivities\(\) \{' $B
  TRIM "$T/trim3" "$T/src/$B/BaseApplication.kt" 'protected open fun registerFragments\(\) \{' $B
fi
if [ -f "$T/src/$A/AppController.java" ]; then
  KEEP_IMPORTS=1 TRIM $J/$A/AppController.java "$T/trim1" 'protected void initModules\(\) \{' $A
  KEEP_IMPORTS=1 TRIM "$T/trim1" "$T/trim2" 'protected void registerActivities\(\) \{' $A
  TRIM "$T/trim2" "$T/src/$A/AppController.java" 'protected void registerFragments\(\) \{' $A
fi
rm -f "$T/trim1" "$T/trim2" "$T/trim3"
echo "prepare: $(wc -l < "$T/built-sources.txt") of $(wc -l < "$T/all-sources.txt") sources built"

# 2. AARs.
RES_DIRS=()
AAR_RTXT=()
unpack() { # $1 aar, $2 classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$2"; fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2"; done
  # Kotlin finds an AAR's top-level functions (koin's inject, core-ktx's isVisible, ...) only
  # through its META-INF/*.kotlin_module, so those files are kept.
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-era forms that aapt v1 refuses.
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
      -e 's#"@id/#"@+id/#g'
    RES_DIRS+=("-S" "$dir/res")
  fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    AAR_RTXT+=("$pkg=$dir/R.txt")
  fi
}
for aar in "$T"/aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/classes"; done
for aar in "$T"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done
# The AARs' own data-binding artifacts (the adapters' BR and setter store) for the processor.
for d in "$T"/aar/*/data-binding; do [ -d "$d" ] && cp -r "$d"/. "$T/databinding/dependency-artifacts/"; done
for d in "$T"/aar/*/data-binding-base-class-log; do [ -d "$d" ] && cp -r "$d"/. "$T/databinding/dependency-artifacts/"; done
# 3. Data binding: layouts stripped of their binding expressions, layout info, binding base classes.
mkdir -p "$T/res"
rm -rf "$T/res/main"
java -cp "$TOOL_CP" build/DataBindingTool.java "$APP_PACKAGE" "$BASE/src/main/res" "$T/res/main" \
  "$T/databinding/layout-info" "$T/databinding/class-log" "$GEN/databinding" "$T/databinding/dependency-artifacts"
# The binding classes written in src/main/java are built as they are: once one is built (in target/src), its generated
# copy is dropped, and a layout whose built Impl src/main/java holds is kept from the processor, which would
# write that Impl again. While one is still on not-built.txt, the generated class stands in its place.
(cd "$GEN/databinding" && find . -name '*.java' | sed 's|^\./||') | while read -r f; do
  if [ -f "$T/src/$f" ]; then rm "$GEN/databinding/$f"; fi
done
mkdir -p "$T/databinding/layout-info-own-impl"
for info in "$T"/databinding/layout-info/*.xml; do
  [ -f "$info" ] || continue
  cls=$(sed -n 's/.*<ClassName>\([^<]*\)<.*/\1/p; s/.*bindingClass="\([^"]*\)".*/\1/p' "$info" | head -1)
  if [ -n "$cls" ] && [ -f "$T/src/${cls//.//}Impl.java" ]; then mv "$info" "$T/databinding/layout-info-own-impl/"; continue; fi
  # A written binding that is itself the concrete class (no Impl, e.g. app.databinding.ActivityListWithImageBinding):
  # the generated mapper names <cls>Impl, so a one-constructor subclass under that name hands it the layout.
  if [ -f "$info" ] && [ -n "$cls" ] && [ -f "$T/src/${cls//.//}.java" ] && ! grep -q 'abstract class' "$T/src/${cls//.//}.java"; then
    mkdir -p "$GEN/databinding/$(dirname "${cls//.//}")"
    printf 'package %s;\n/** Written by build/prepare.sh: the mapper'"'"'s name for %s. */\npublic class %sImpl extends %s {\n  public %sImpl(androidx.databinding.DataBindingComponent c, android.view.View v) { super(c, v); }\n}\n' \
      "${cls%.*}" "${cls##*.}" "${cls##*.}" "${cls##*.}" "${cls##*.}" > "$GEN/databinding/${cls//.//}Impl.java"
    mv "$info" "$T/databinding/layout-info-own-impl/"
  fi
done

# 4. aapt: R.txt and the resources apk.
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S "$T/res/main" "${RES_DIRS[@]}" "${ASSETS[@]}" \
  -J "$T/aapt-r" -F "$T/resources.ap_" --output-text-symbols "$T"

# 5. R classes, compiled once: the app's, the packages the code imports R from, each AAR's.
python3 build/rgen.py "$T/R.txt" "$GEN/r" "$APP_PACKAGE" build/r-packages.txt "${AAR_RTXT[@]}"
find "$GEN/r" -name '*.java' > "$T/r-sources.txt"
javac -nowarn -d "$T/classes" @"$T/r-sources.txt"
echo "prepare: done"
