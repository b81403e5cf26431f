import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import android.databinding.tool.writer.JavaFileWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The data-binding steps that Android's Gradle plugin runs before javac, run here from build/prepare.sh:
 * strips the binding expressions from the layouts (aapt gets the stripped copies), writes the layout
 * info files, writes the binding base classes, and writes a BR file for each package in
 * build/br-packages.txt, so the processor writes that package's BR as it does for a library.
 *
 * Arguments: app package, res dir, stripped res dir, layout-info dir, class-log dir, output source dir,
 * dependency-artifacts dir.
 */
public class DataBindingTool {
  public static void main(String[] args) throws Exception {
    String pkg = args[0];
    File res = new File(args[1]);
    File strippedRes = new File(args[2]);
    File layoutInfo = new File(args[3]);
    File classLog = new File(args[4]);
    File out = new File(args[5]);
    File dependencyArtifacts = new File(args[6]);

    LayoutXmlProcessor processor = new LayoutXmlProcessor(pkg, new SourceWriter(layoutInfo), file -> file, true);
    strippedRes.mkdirs();
    if (res.isDirectory()) {
      processor.processResources(new LayoutXmlProcessor.ResourceInput(false, res, strippedRes), false, true);
    }
    processor.writeLayoutInfoFiles(layoutInfo);

    LayoutInfoInput.Args infoArgs = new LayoutInfoInput.Args(
        Collections.emptyList(), Collections.emptyList(), layoutInfo,
        List.of(dependencyArtifacts), classLog, classLog, pkg, false, null, true, false, true);
    new BaseDataBinder(new LayoutInfoInput(infoArgs), null)
        .generateAll(new DataBindingBuilder().createJavaFileWriter(out));

    // The processor runs when a class carries @BindingBuildInfo, as the Gradle plugin's trigger class does.
    File trigger = new File(out, pkg.replace('.', '/') + "/DataBindingTriggerClass.java");
    trigger.getParentFile().mkdirs();
    Files.writeString(trigger.toPath(), "package " + pkg + ";\n\n@androidx.databinding.BindingBuildInfo\n"
        + "public class DataBindingTriggerClass {}\n");

    Class<?> intermediate = Class.forName("android.databinding.annotationprocessor.ProcessBindable$IntermediateV1");
    Constructor<?> create = intermediate.getDeclaredConstructor(String.class);
    create.setAccessible(true);
    for (String line : Files.readAllLines(new File("build/br-packages.txt").toPath(), StandardCharsets.UTF_8)) {
      String brPackage = line.trim();
      if (brPackage.isEmpty()) continue;
      try (ObjectOutputStream o = new ObjectOutputStream(
          new FileOutputStream(new File(dependencyArtifacts, brPackage + "-br.bin")))) {
        o.writeObject(create.newInstance(brPackage));
      }
    }
  }

  /** Writes what the processor hands it under dir, one file per class name. */
  static class SourceWriter extends JavaFileWriter {
    private final File dir;

    SourceWriter(File dir) {
      this.dir = dir;
    }

    @Override
    public void writeToFile(String canonicalName, String contents) {
      writeToFile(new File(dir, canonicalName.replace('.', '/') + ".java"), contents);
    }

    @Override
    public void deleteFile(String canonicalName) {
      new File(dir, canonicalName.replace('.', '/') + ".java").delete();
    }
  }
}
