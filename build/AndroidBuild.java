/*
 * Prepares the app's resources and class trees for JVM tests. main reads two path lists of AARs
 * and unpacks each one, first rewriting it to androidx if it still uses the old support packages.
 * It extracts each AAR's jars into the classes or test-classes tree and gathers its res and
 * assets, then runs aapt once over the app's and all AARs' resources and writes a properties file
 * naming the outputs. The helpers below do the file work. Unpacked AARs stay under target/aars
 * between runs, so only new ones are processed again.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build: unpacks the AARs that Maven resolved (listed by
 * dependency:build-classpath), puts their classes on the class path, links the app's and the
 * AARs' resources with Debian's aapt into R classes and the resource apk, and writes the
 * configuration by which Robolectric finds them.
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I as the included base package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Kept out of the extra packages and written to the properties file as the custom package.
     */
    static final String PACKAGE = "com.garriro.energyhome";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory holding src/main and args[1] is the build output
        // directory. Both are made absolute, so the paths written to the properties file do not
        // depend on the working directory.
        Path base = new File(args[0]).getAbsoluteFile().toPath();
        Path target = new File(args[1]).getAbsoluteFile().toPath();
        List<String> main = list(target.resolve("aars-main.txt"));
        List<String> test = new ArrayList<>(list(target.resolve("aars-test.txt")));
        // An AAR in both lists counts as main only: it is dropped from test, so its classes go to
        // classes and it is unpacked once. all keeps main first, then test-only, and that order
        // fixes the aars/ prefixes and the -S order.
        test.removeAll(main);
        List<String> all = new ArrayList<>(main);
        all.addAll(test);

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Path assets = target.resolve("assets");
        Files.createDirectories(assets);
        // The app's assets are copied first; an AAR asset copied later at the same relative path
        // replaces the app's one.
        copyTree(base.resolve("src/main/assets"), assets);
        for (int i = 0; i < all.size(); i++) {
            File aar = new File(all.get(i));
            String name = aar.getName().replaceAll("\\.aar$", "");
            // Example: the fourth AAR, lib-1.0.aar, unpacks to target/aars/03-lib-1.0. The index
            // prefix keeps two AARs with the same file name apart.
            Path dir = target.resolve("aars").resolve(String.format("%02d-%s", i, name));
            // The .done marker is written only after unpacking and id rewriting succeed, so an
            // interrupted run redoes that AAR. A finished one is skipped on later runs, including
            // its Jetifier pass.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(jetified(aar, target), dir);
                fixIds(dir.resolve("res"));
                Files.write(dir.resolve(".done"), new byte[0]);
            }
            // Test-only AARs feed test-classes so they stay off the main class path; everything
            // else goes to classes.
            Path classes = target.resolve(test.contains(all.get(i)) ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            // classes.jar and any jars under libs/ are merged into the same tree; a missing
            // classes.jar is skipped below.
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzipClasses(jar.toFile(), classes);
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res").toString());
            }
            copyTree(dir.resolve("assets"), assets);
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Takes the first package attribute in the AAR manifest; that package gets its own
                // R class through --extra-packages. The set drops duplicates and keeps first-seen
                // order.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                if (m.find() && !m.group(1).equals(PACKAGE)) {
                    packages.add(m.group(1));
                }
            }
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m creates the package directories under generated-sources/r, -J writes the R sources
        // there, and -F writes the linked resources to resources.ap_.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-A", assets.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Joined with ':', e.g. two AARs with packages a.b and c.d give a.b:c.d, so an R class
            // is written for each of them as well.
            cmd.add(String.join(":", packages));
        }
        // The app's own res directory is given first, then each AAR's res in list order.
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // inheritIO shows aapt's output on this process's console. A non-zero exit stops here, so
        // the properties file is only written after a successful link.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Placed under test-classes so it is on the test class path; its keys name the resource
        // apk, the manifest, the merged assets directory and the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + assets,
                "android_custom_package=" + PACKAGE), StandardCharsets.UTF_8);
    }

    /**
     * Reads one path list. A missing file gives an empty list; trim drops the trailing newline,
     * and splitting on File.pathSeparator with empty pieces dropped turns a.aar:b.aar plus newline
     * into [a.aar, b.aar] on Unix.
     */
    static List<String> list(Path file) throws IOException {
        if (!Files.exists(file)) {
            return Collections.emptyList();
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        List<String> out = new ArrayList<>();
        for (String s : text.split(File.pathSeparator)) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** AARs built for the old support library are rewritten to androidx, as Gradle's Jetifier does. */
    static File jetified(File aar, Path target) throws IOException {
        boolean old = false;
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry entry = zip.getEntry("classes.jar");
            if (entry != null) {
                // The classes inside the jar are compressed: look into each of them.
                try (ZipInputStream in = new ZipInputStream(zip.getInputStream(entry))) {
                    // Each jar entry is read whole and decoded as ISO-8859-1, one char per byte,
                    // so the old package prefix is found in the class bytes without parsing them.
                    // The loop stops at the first hit.
                    for (ZipEntry e = in.getNextEntry(); e != null && !old; e = in.getNextEntry()) {
                        old = new String(readAll(in), StandardCharsets.ISO_8859_1).contains("android/support/");
                    }
                }
            }
        }
        // No support reference, or a path under an androidx directory, keeps the AAR as it is.
        if (!old || aar.getPath().contains("/androidx/")) {
            return aar;
        }
        // The rewritten copy goes to target/jetified under the same file name and is what gets
        // unpacked.
        File out = target.resolve("jetified").resolve(aar.getName()).toFile();
        out.getParentFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, true);
        return out;
    }

    /**
     * Collects the rest of the stream in 64 KiB reads; on a ZipInputStream that is the current
     * entry only.
     */
    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void unzip(File zipFile, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // normalize then startsWith keeps each file inside dir: an entry named ../x
                // resolves outside and is skipped. Directory entries are skipped because parent
                // directories are created for each file.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(File jar, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(jar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // META-INF is skipped, so the manifests and signature files of the many jars do
                // not pile up in the classes tree.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dir.resolve(e.getName()).normalize();
                // A file already present with the entry's size is taken as up to date and left
                // alone. When the size is unknown, getSize returns -1 and the entry is always
                // copied. Files from several jars share one tree, so a later jar's class with
                // another size replaces an earlier one.
                if (!out.startsWith(dir) || (Files.exists(out) && Files.size(out) == e.getSize())) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt (v1) knows no aapt2 shorthand {@code <id name="x"/>} in values files. */
    static void fixIds(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly in a values* directory (values, values-v21, ...) are
            // rewritten, e.g. <id name="x"/> becomes <item type="id" name="x"/>; the self-closing
            // end still closes the item.
            for (Path f : (Iterable<Path>) s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                String fixed = text.replaceAll("<id name=", "<item type=\"id\" name=");
                // Files with no change are not rewritten, so their timestamps stay.
                if (!fixed.equals(text)) {
                    Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk lists a directory before its contents, so each directory exists before
            // its files are copied; the root maps to the target itself. Resolving through a string
            // lets from and to lie on different file systems.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(out);
                } else {
                    Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
