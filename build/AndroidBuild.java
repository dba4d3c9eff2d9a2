/*
 * Prepares a project's Android inputs for the Java build by running aapt and writing files under
 * target. main reads key=value arguments, copies the build's sources, and loads the framework's
 * attr names into the shared frameworkAttrs set. It then unpacks each AAR, rewriting its res on a
 * fresh unpack, runs aapt over the app res plus each library res, and turns aapt's R.txt into one
 * R class per library package. The order matters: frameworkAttrs must be filled before any
 * rewriteRes runs, and writeLibraryRs reads the R.txt that aapt writes. The static paths are set
 * only in main, so the helpers work only after main has set them.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build (run by exec-maven-plugin in generate-sources):
 * unpacks the AARs (classes onto the class path, res for aapt), rewrites library res so that
 * Debian's aapt (aapt1, API 29 framework) accepts it, runs aapt for the app's R and resource APK,
 * writes each library's R class from its R.txt with the app's ids, copies the sources that are
 * in the build to target/src-in, and writes Robolectric's test_config.properties.
 */
public class AndroidBuild {
    /**
     * Set once by main and read by every helper; target is absolute, so every path derived from it
     * is absolute too.
     */
    static Path target, classes, aarRes, gen;
    /**
     * Filled by readFrameworkAttrs; rewriteRes keeps an android: attribute, item or attr only when
     * its name is in this set.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String s : args) {
            // Splits on the first '=', so a value may itself contain '=' ("out=a=b" gives key out,
            // value a=b); an argument with no '=' gives -1 here and substring throws.
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        // target and framework have no default and must be passed; root is the directory that
        // holds target.
        target = Paths.get(a.get("target")).toAbsolutePath();
        Path root = target.getParent();
        classes = target.resolve("classes");
        aarRes = target.resolve("aar-res");
        gen = target.resolve("generated-sources/r");
        Path framework = Paths.get(a.get("framework"));
        Files.createDirectories(classes);

        // out is optional; the empty default excludes nothing.
        copySources(root, a.getOrDefault("out", ""));

        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            // Sorted so the library list, the order of the -S overlays given to aapt, and which
            // jar wins on clashing class files are the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Must come before the unpacking loop, because rewriteRes filters on frameworkAttrs.
        readFrameworkAttrs(framework);
        List<String[]> libs = new ArrayList<>(); // {name, package}
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            String pkg = unpackAar(aar, name);
            // An AAR that yields null still has its jars unpacked into classes, but it is left out
            // of libs. Its res is therefore never passed to aapt and it gets no R class.
            if (pkg != null) libs.add(new String[]{name, pkg});
        }

        // aapt: the app's R, R.txt and the resource APK
        Path rTxtDir = target.resolve("aapt");
        Files.createDirectories(rTxtDir);
        Files.createDirectories(gen);
        // The app's own res is the first -S, so later library -S directories act as overlays;
        // --auto-add-overlay lets them add resources the app does not declare.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.apk").toString(),
                "-S", root.resolve("src/main/res").toString()));
        Path assets = root.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // Only libraries that gave a package are listed, and only those that have a res directory
        // after unpacking.
        for (String[] lib : libs) {
            Path res = aarRes.resolve(lib[0]).resolve("res");
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        // aapt writes R.txt into this directory; writeLibraryRs reads the ids from it.
        cmd.add("--output-text-symbols");
        cmd.add(rTxtDir.toString());
        // stderr is merged into stdout, so this one reader drains all output. Reading to EOF
        // before waitFor keeps aapt from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                // library drawables that only exist for watch screens: harmless
                if (!line.startsWith("nothing matches overlay file")) System.out.println(line);
            }
        }
        // A failing aapt stops the run before any library R class or test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeLibraryRs(rTxtDir.resolve("R.txt"), libs);

        // Written under test-classes at the package path com/android/tools, holding absolute paths
        // to the manifest and the resource APK.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.apk") + "\n"
                + "android_custom_package=com.teltavik.comics\n");
    }

    /** Copies src/main/java and stubs/libs to target/src-in, leaving out the out-list. */
    static void copySources(Path root, String outList) throws IOException {
        // outList is split on whitespace; entries ending in '/' are directory prefixes (see
        // isOut). An empty or blank list splits to one empty string, which is skipped.
        Set<String> out = new HashSet<>();
        for (String s : outList.trim().split("\\s+")) if (!s.isEmpty()) out.add(s);
        Path dest = target.resolve("src-in");
        Set<Path> wanted = new HashSet<>();
        // Both trees go into the same dest. When a relative path exists in both, stubs/libs is
        // copied second and its copy is the one that remains.
        for (Path src : List.of(root.resolve("src/main/java"), root.resolve("stubs/libs"))) {
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    // Normalised to '/' so the relative path can be matched against out entries on
                    // any platform.
                    String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                    if (isOut(rel, out)) continue;
                    Path d = dest.resolve(rel);
                    wanted.add(d);
                    // Unchanged files are skipped when mtime and size both match. COPY_ATTRIBUTES
                    // keeps the source mtime on the copy, so on the next run this check matches
                    // again and the file is not copied.
                    if (Files.exists(d) && Files.getLastModifiedTime(d).equals(Files.getLastModifiedTime(f))
                            && Files.size(d) == Files.size(f)) continue;
                    Files.createDirectories(d.getParent());
                    Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Deletes every file in dest that was not produced this run (for example, newly excluded
        // or deleted sources). Emptied directories are left in place.
        if (Files.isDirectory(dest)) {
            try (Stream<Path> s = Files.walk(dest)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }

    /**
     * True on an exact match, or when an entry ending in '/' is a prefix. For example, "foo/"
     * excludes "foo/Bar.java", but "foo" excludes only a file named exactly foo.
     */
    static boolean isOut(String rel, Set<String> out) {
        if (out.contains(rel)) return true;
        for (String o : out) if (o.endsWith("/") && rel.startsWith(o)) return true;
        return false;
    }

    /**
     * Parses the output of aapt dump resources; each line like "spec resource 0x…
     * android:attr/NAME" adds NAME. stderr is discarded.
     */
    static void readFrameworkAttrs(Path framework) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = pat.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        p.waitFor();
    }

    /** Unpacks one AAR (once); returns its package when it has resources. */
    static String unpackAar(Path aar, String name) throws IOException {
        Path dir = aarRes.resolve(name);
        Path stamp = dir.resolve(".stamp");
        // The .stamp file holds the AAR's mtime as text. The AAR is unpacked again only when the
        // stamp is missing or differs, and the stamp is written last, so an interrupted unpack is
        // redone on the next run.
        FileTime mtime = Files.getLastModifiedTime(aar);
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(mtime.toString())) {
            // Clears this library's old res, R.txt and manifest. Class files already unpacked into
            // the shared classes directory are not removed.
            deleteTree(dir);
            Files.createDirectories(dir);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and jars under libs/ all go into the one shared classes
                    // directory; clashing class names keep the copy from the AAR unpacked last.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) {
                            unpackJar(in);
                        }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path d = dir.resolve(n);
                        Files.createDirectories(d.getParent());
                        try (InputStream in = z.getInputStream(e)) {
                            Files.copy(in, d, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Runs only on a fresh unpack, so files that were already rewritten are not rewritten
            // again.
            if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"));
            Files.writeString(stamp, mtime.toString());
        }
        Path manifest = dir.resolve("AndroidManifest.xml");
        // Returns null unless both AndroidManifest.xml and R.txt were in the AAR.
        if (!Files.exists(manifest) || !Files.exists(dir.resolve("R.txt"))) return null;
        // Takes the first package="…" in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Does not close z: closing it would close in, which the caller's try-with-resources closes.
     */
    static void unpackJar(InputStream in) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        ZipEntry e;
        while ((e = z.getNextEntry()) != null) {
            String n = e.getName();
            // && binds tighter than ||. Directories are skipped, and META-INF entries are skipped
            // except META-INF/services, so service registration files still reach classes.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
            if (n.equals("module-info.class") || n.contains("/module-info.class")) continue;
            Path d = classes.resolve(n);
            Files.createDirectories(d.getParent());
            // Copies only the current entry, because the ZipInputStream reports end of stream at
            // the entry's end.
            Files.copy(z, d, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Does nothing when dir is missing. Reverse order puts each child before its parent, so every
     * directory is empty by the time it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * Matches a -vNN qualifier only when it is followed by '-' or the end of the name. For
     * example, "values-night-v31" gives 31 and "drawable-v21" gives 21.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)");

    /** The rewrites that make an AAR's res acceptable to aapt1 with an API 29 framework. */
    static void rewriteRes(Path res) throws IOException {
        // resource folders qualified for an API above 29
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
            for (Path d : ds) {
                Matcher m = VERSION.matcher(d.getFileName().toString());
                // For example, values-v31 is removed whole, while values-v29 is kept.
                if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Every .xml under res; the later loops tell values files apart by their parent
            // directory name.
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // <macro> definitions, substituted inline
        Map<String, String> macros = new HashMap<>();
        // Only a macro whose body contains no '<' is matched; its leading whitespace is removed
        // along with the definition.
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // Definitions are pooled across all of this library's values files; if a name repeats, the
        // last file read wins.
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            Matcher m = macro.matcher(s);
            boolean any = false;
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
                any = true;
            }
            if (any) Files.writeString(f, macro.matcher(s).replaceAll(""));
        }
        // Resolves chains where one macro's value is @macro/other, up to five levels deep. A name
        // with no definition keeps its @macro/ text. setValue is allowed here because it does not
        // change the map's structure.
        for (int i = 0; i < 5; i++) {
            for (Map.Entry<String, String> e : macros.entrySet()) {
                String v = e.getValue();
                if (v.startsWith("@macro/")) e.setValue(macros.getOrDefault(v.substring(7), v));
            }
        }
        Pattern macroRef = Pattern.compile("@macro/([\\w.]+)");
        Pattern androidAttr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern styleItem = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
        Pattern styleAttr = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"[^>]*/>");
        Pattern attrFormat = Pattern.compile("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
        Pattern attrFormatFirst = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
        Pattern idDecl = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        Pattern percent = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
        for (Path f : files) {
            String s = Files.readString(f);
            String o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (!macros.isEmpty()) {
                // Runs before the rewrites below, so text substituted from a macro is also
                // filtered by them.
                s = replaceAll(macroRef, s, m -> macros.getOrDefault(m.group(1), m.group()));
            }
            if (values) {
                // Removes format= from android: attr declarations, whether name comes before
                // format or after it.
                s = attrFormat.matcher(s).replaceAll("$1");
                s = attrFormatFirst.matcher(s).replaceAll("<attr $1");
                // Removes style items and styleable attrs naming an android: attr that the
                // framework lacks, together with their leading whitespace. For example, <item
                // name="android:fooBar">…</item> is dropped when fooBar is not in the set.
                s = replaceAll(styleItem, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                s = replaceAll(styleAttr, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                // Turns <id name="x"/> into <item type="id" name="x"/>.
                s = idDecl.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="w">50%</item>.
                s = percent.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // Outside values files, android:x="…" attributes are dropped when x is not a
                // framework attr.
                s = replaceAll(androidAttr, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                // Every "@id/ reference becomes "@+id/, so the reference also declares the id.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Writes a file only when its text changed.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    interface Repl {
        String apply(Matcher m);
    }

    /**
     * Works like Matcher.replaceAll but computes each replacement from the match. quoteReplacement
     * makes any $ or \ in the computed text literal.
     */
    static String replaceAll(Pattern p, String s, Repl r) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /** One R class per library package, from its R.txt, with the ids of the app's R.txt. */
    static void writeLibraryRs(Path appRTxt, List<String[]> libs) throws IOException {
        // An R.txt line is "valueType type name value". For example, "int drawable icon
        // 0x7f020001" is stored as key "drawable icon" with value "int|0x7f020001". The limit of 4
        // keeps an int[] value such as "{ 0x1, 0x2 }" whole.
        Map<String, String> app = new HashMap<>(); // "type name" -> value
        for (String line : Files.readAllLines(appRTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p[0] + "|" + p[3]);
        }
        Map<String, TreeMap<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        for (String[] lib : libs) {
            // aapt -J already writes R.java for this package into gen, and a library class here
            // would overwrite it.
            if (lib[1].equals("com.teltavik.comics")) continue;
            // AARs that share a package are merged into one class. The TreeMaps sort types and
            // names so the output is the same on every run; a name that repeats keeps its last
            // declaration.
            TreeMap<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(lib[1], k -> new TreeMap<>());
            for (String line : Files.readAllLines(aarRes.resolve(lib[0]).resolve("R.txt"))) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String type = p[1], name = p[2];
                String v = app.get(type + " " + name);
                String decl;
                if (v != null) {
                    String[] tv = v.split("\\|", 2);
                    // For example, "{ 0x7f010001, 0x7f010002 }" becomes "= { 0x7f010001,
                    // 0x7f010002 };".
                    decl = tv[0].equals("int[]")
                            ? "public static final int[] " + name + " = " + tv[1].replace(" }", " };")
                            : "public static final int " + name + " = " + tv[1] + ";";
                } else if (p[0].equals("int[]")) {
                    // A library array that the app's R.txt lacks becomes an empty array.
                    decl = "public static final int[] " + name + " = {};";
                } else if (type.equals("styleable")) {
                    // an index of an attribute that aapt1 dropped (a framework attr after API 29):
                    // point it at the library's own attr of the same name when there is one
                    String own = app.get("styleable " + name.replace("_android_", "_"));
                    decl = "public static final int " + name + " = " + (own != null ? own.split("\\|", 2)[1] : "0") + ";";
                } else {
                    decl = "public static final int " + name + " = 0;";
                }
                types.computeIfAbsent(type, k -> new TreeMap<>()).put(name, decl);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) sb.append("        ").append(d).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            // For example, package a.b is written to gen/a/b/R.java.
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }
}
