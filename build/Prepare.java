// Build step run by Maven (exec-maven-plugin) before kotlinc and javac:
// 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes;
// 2. copies each AAR's res/ with the rewrites that Debian's aapt (v1, API 29) needs, and runs aapt
//    once for the app and the libraries: R sources into target/generated-sources/r, the binary
//    resources into target/resources.ap_, which Robolectric reads through test_config.properties;
// 3. copies the sources of src/main/java that are in the build (all but build/excluded.txt) into
//    target/generated-sources/app.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Keeps the project paths and the framework attribute names in static fields that main sets, so
 * every helper works on the state of the same run.
 */
public class Prepare {
    /**
     * Framework resource package used twice: as aapt's -I include when packaging, and as the
     * package that loadFrameworkAttrs dumps for attribute names.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;
    /**
     * Names of android:attr entries found in the framework dump. rewrite keeps an android:
     * attribute, style item or ?android:attr reference only when its name is in this set. The set
     * stays empty on a fresh run, but no XML is rewritten then.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    /**
     * args[0] is the project directory. target/aars.txt holds the AAR paths joined by the platform
     * path separator, and blank pieces are skipped.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Path> aars = new ArrayList<>();
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) aars.add(Paths.get(p));
        }
        // The dependents-first order is used twice: the numeric prefix of each extraction
        // directory follows it, and resDirs hands the -S folders to aapt in this order.
        aars = dependentsFirst(aars);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path resRoot = target.resolve("aar-res");
        // The ordered AAR list is the cache key. Adding, removing or reordering any AAR changes
        // the string, so the stamp no longer matches and everything is extracted again.
        String stamp = aars.toString();
        Path stampFile = resRoot.resolve("stamp");
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // Requiring target/classes/androidx catches a cleaned classes directory whose stamp
        // survived. Without it, the jars would not be unpacked again.
        boolean fresh = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes.resolve("androidx"));
        if (!fresh) {
            // The old extracted resources are removed as a whole, so files from dropped AARs
            // cannot stay in aapt's -S folders.
            deleteTree(resRoot);
            // Framework names are needed only by rewrite, which runs only when the cache is not
            // fresh.
            loadFrameworkAttrs();
        }
        int i = 0;
        for (Path aar : aars) {
            // The three-digit counter keeps directories distinct when two AARs share a file name.
            // For example, a first AAR named foo-1.0.aar lands in 000-foo-1.0.
            String name = String.format("%03d-%s", i++, aar.getFileName().toString().replace(".aar", ""));
            Path res = resRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = manifestPackage(zip);
                ZipEntry rtxt = zip.getEntry("R.txt");
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/") && !e.isDirectory()) { hasRes = true; break; }
                }
                // packages and resDirs are filled on every run, fresh or not, because the aapt
                // call below always needs them. A package counts when its AAR has any res/ file or
                // a non-empty R.txt. An AAR whose manifest gives no package never counts.
                if (pkg != null && (hasRes || (rtxt != null && rtxt.getSize() > 0))) packages.add(pkg);
                if (hasRes) resDirs.add(res.resolve("res"));
                // On a fresh run, the extracted resources and unpacked classes of the last run are
                // reused.
                if (fresh) continue;
                // Macros from every res/values entry of this AAR are collected before any file is
                // rewritten, so a macro defined in one file resolves in another. The returned text
                // is discarded here. Directories with an API level above 29 are scanned too,
                // though their files are skipped below.
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/values")) inlineMacros(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                }
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jar contents go straight into target/classes. A class present in two jars
                    // keeps the copy written last.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        Path out = res.resolve(n);
                        String dir = out.getParent().getFileName().toString();
                        // A directory qualified with an API level above 29 is dropped: values-v31
                        // and values-night-v31 are skipped, while drawable-v24 and values-v29 are
                        // kept. The number must be followed by a dash or end the name.
                        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
                        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is rewritten, in values mode for any directory whose name
                        // starts with values. Other files are copied byte for byte.
                        if (n.endsWith(".xml")) {
                            data = rewrite(new String(data, StandardCharsets.UTF_8), dir.startsWith("values"))
                                    .getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(out, data);
                    }
                }
            }
        }
        Path rpkgs = resRoot.resolve("r-packages.txt");
        if (!fresh) {
            // only the library packages whose R the library bytecode links to get an R class
            Set<String> used = new TreeSet<>();
            // Class files are read as ISO-8859-1 so that each byte maps to one char. A constant
            // such as androidx/core/R$id then matches and yields androidx.core.
            Pattern ref = Pattern.compile("([A-Za-z0-9_/]+)/R\\$");
            try (Stream<Path> s = Files.walk(classes)) {
                for (Path f : s.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                    Matcher m = ref.matcher(new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1));
                    while (m.find()) used.add(m.group(1).replace('/', '.'));
                }
            }
            // The stamp is written after r-packages.txt, so a matching stamp always comes with the
            // package list read just below.
            Files.write(rpkgs, used);
            Files.writeString(stampFile, stamp);
        }
        // Only packages whose R is referenced by bytecode keep an extra R class. Duplicates
        // survive here and are collapsed, in first-seen order, when the aapt argument is built.
        packages.retainAll(new HashSet<>(Files.readAllLines(rpkgs)));

        Path gen = target.resolve("generated-sources/r");
        // The R output is rebuilt from empty each run, so R files for packages no longer listed do
        // not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The app's own res folder is the first -S, so its resources win over any library's.
        // --auto-add-overlay lets library folders add resources the app lacks, and -m with -J
        // writes R.java under package directories.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // Assets are optional. Without the folder, no -A is passed, and the test config below
        // leaves out the assets line to match.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        // This one package never gets an extra R class, even when library bytecode refers to it.
        packages.remove("com.callerscreen.colorphone.themes.callflash");
        // The packages are colon-joined and deduplicated. When the list is empty, the option is
        // left off.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", new LinkedHashSet<>(packages))); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit throws, which stops main before the test config is written and the
        // sources are copied.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                // Block comments are stripped from each generated R file. (?s) lets a comment span
                // lines, and the lazy .*? removes each comment alone rather than everything
                // between the first and the last.
                String src = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "");
                Files.writeString(f, src);
            }
        }
        // The properties file goes under test-classes/com/android/tools. It points at the packaged
        // resources, the app manifest and, when the folder exists, the assets.
        Path cfg = Files.createDirectories(target.resolve("test-classes/com/android/tools"));
        Files.writeString(cfg.resolve("test_config.properties"),
                "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + (Files.isDirectory(base.resolve("src/main/assets"))
                        ? "android_merged_assets=" + base.resolve("src/main/assets") + "\n" : ""));
        // Sources are copied last, after aapt has succeeded.
        copySources();
    }

    /** Copies src/main/java less the files listed in build/excluded.txt. */
    static void copySources() throws IOException {
        // Each line is a path relative to the project directory, such as
        // src/main/java/a7/CallServiceBase.kt. Blank lines and lines starting with # are ignored,
        // and the others are trimmed.
        Set<String> excluded = new HashSet<>();
        for (String l : Files.readAllLines(base.resolve("build/excluded.txt"))) {
            if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
        }
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("generated-sources/app");
        // The output is cleared first because Files.copy without REPLACE_EXISTING fails on a file
        // left from an earlier run.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The exclusion key is relative to the project directory, while the destination is
                // relative to src/main/java so that package directories are kept.
                String rel = base.relativize(f).toString();
                if (excluded.contains(rel)) continue;
                Path dest = out.resolve(src.relativize(f));
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
    }

    static String rewrite(String xml, boolean values) {
        if (values) {
            // For example, <id name="x"/> becomes <item type="id" name="x"/>. A dimen whose text
            // ends in %, such as 50%, becomes a fraction-format dimen item.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // The format is removed from declarations of android: attributes, whichever of name or
            // format comes first.
            xml = xml.replaceAll("<attr name=\"android:([A-Za-z_]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"android:$1\"");
            xml = xml.replaceAll("<attr format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
            // framework attrs that API 29 lacks
            Matcher m = Pattern.compile("<attr name=\"android:([A-Za-z_]+)\"").matcher(xml);
            StringBuilder sb = new StringBuilder();
            // A declared android: attribute unknown to the framework becomes a local attr with a
            // broad format; for example, android:foo becomes android_foo.
            while (m.find()) {
                String r = frameworkAttrs.contains(m.group(1)) ? m.group() : "<attr name=\"android_" + m.group(1) + "\" format=\"float|reference|string|color|dimension|integer|boolean\"";
                m.appendReplacement(sb, Matcher.quoteReplacement(r));
            }
            m.appendTail(sb);
            xml = sb.toString();
            // Style items that set an unknown android: attribute are deleted whole, both the form
            // with a body (matched lazily across lines) and the self-closing form. Group 1 or
            // group 2 holds the name, depending on which form matched.
            m = Pattern.compile("(?s)<item name=\"android:([A-Za-z_]+)\"[^>]*>.*?</item>|<item name=\"android:([A-Za-z_]+)\"[^>]*/>").matcher(xml);
            sb = new StringBuilder();
            while (m.find()) {
                String a = m.group(1) != null ? m.group(1) : m.group(2);
                m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(a) ? m.group() : ""));
            }
            m.appendTail(sb);
            xml = sb.toString();
        } else {
            // In non-values XML, @id/ references become @+id/ so that the id is declared where it
            // is used. Unknown android:name="..." attributes are removed together with the
            // whitespace before them.
            xml = xml.replaceAll("\"@id/", "\"@+id/");
            Matcher m = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
            }
            m.appendTail(sb);
            xml = sb.toString();
        }
        xml = inlineMacros(xml);
        // In both modes, a theme-attribute reference to an attr the framework lacks becomes @null.
        Matcher m = Pattern.compile("\\?android:attr/([A-Za-z_]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : "@null"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Shared by every AAR and file of the run. A macro seen earlier stays resolvable later, and a
     * second definition with the same name replaces the first.
     */
    static final Map<String, String> macros = new HashMap<>();

    static String inlineMacros(String xml) {
        // Definitions are recorded first, then removed from the text together with the whitespace
        // before each one.
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        xml = xml.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // Up to three passes resolve macros that point to macros. With a = @macro/b and b =
        // @color/x, pass one gives @macro/b and pass two gives @color/x. A name never defined
        // becomes @null, and references left after three passes stay as they are.
        for (int pass = 0; pass < 3 && xml.contains("@macro/"); pass++) {
            Matcher r = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (r.find()) r.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
            r.appendTail(sb);
            xml = sb.toString();
        }
        return xml;
    }

    static void loadFrameworkAttrs() throws Exception {
        // Error output is merged into the stream, and all of it is read before waitFor. Only attr
        // spec lines carrying exactly that flags value add a name.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern attr = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = attr.matcher(l);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        p.waitFor();
    }

    /**
     * Reads the package attribute from the AAR's manifest as plain text. Returns null when the
     * manifest or its package attribute is absent.
     */
    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /** Orders the AARs so that each comes before the AARs its POM depends on (aapt v1: first -S wins). */
    static List<Path> dependentsFirst(List<Path> aars) throws IOException {
        Map<String, Path> byId = new LinkedHashMap<>();
        for (Path a : aars) {
            // In a Maven-style path group/artifact/version/file, the grandparent directory is the
            // artifactId; for example, .../core/1.0.0/core-1.0.0.aar gives core. A second AAR
            // whose id is already taken is keyed by its full path, so it stays in the list but no
            // POM can name it.
            String id = a.getParent().getParent().getFileName().toString();
            byId.put(byId.containsKey(id) ? a.toString() : id, a);
        }
        Map<String, Set<String>> deps = new HashMap<>();
        for (Map.Entry<String, Path> e : byId.entrySet()) {
            Set<String> d = new HashSet<>();
            // The POM beside the AAR is scanned for every artifactId tag, including the POM's own
            // and its parent's. Only ids of other AARs in the list become edges.
            Path pom = Paths.get(e.getValue().toString().replaceAll("\\.aar$", ".pom"));
            if (Files.exists(pom)) {
                Matcher m = Pattern.compile("<artifactId>([^<]+)</artifactId>").matcher(Files.readString(pom));
                while (m.find()) if (byId.containsKey(m.group(1)) && !m.group(1).equals(e.getKey())) d.add(m.group(1));
            }
            deps.put(e.getKey(), d);
        }
        List<String> order = new ArrayList<>();
        Set<String> done = new HashSet<>();
        // visit adds a node after its dependencies, so order lists dependencies first, and
        // reversing it puts dependents first. For example, appcompat depending on core gives
        // [core, appcompat], reversed to [appcompat, core].
        for (String id : byId.keySet()) visit(id, deps, done, order, new HashSet<>());
        Collections.reverse(order);
        return order.stream().map(byId::get).collect(Collectors.toList());
    }

    static void visit(String id, Map<String, Set<String>> deps, Set<String> done, List<String> order, Set<String> path) {
        // A node already done, or already met under the current root, returns at once, so a cycle
        // such as a to b to a ends instead of recursing forever.
        if (done.contains(id) || !path.add(id)) return;
        for (String d : deps.get(id)) visit(d, deps, done, order, path);
        done.add(id);
        order.add(id);
    }

    /**
     * Skips directories and META-INF entries, except service registrations and .kotlin_module
     * files, because && binds tighter than ||. Each copy reads only the current entry and
     * overwrites an existing file.
     */
    static void unjar(InputStream in, Path dest) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/") && !e.getName().endsWith(".kotlin_module")) continue;
            Path out = dest.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Sorting paths in reverse puts each file before its parent directory, so every directory is
     * empty when it is deleted. A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
