/*
 * Builds an R class and a linked resource table from the app's and its libraries' resources, and
 * puts library classes on the class path, by running aapt and aapt2 and writing under target. main
 * runs the steps in a fixed order and keeps its paths in static fields that the helpers read, so
 * base and target must be set before linkSources, aarDir before unpack, and genDir before
 * checkPinned. unzipClasses adds every file it writes to the shared EXTRACTED list, and
 * sanitizeTree tallies its rewrites in STATS; main saves or prints both afterwards. A SHA-1 of the
 * inputs lets an unchanged rerun stop early.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Android resource/AAR step for a plain-Maven build (no Gradle, no Android SDK).
 * Runs at generate-sources, started by exec-maven-plugin as a JDK 11+ single-file program:
 *
 *   java tools/AndroidPrep.java BASEDIR MAIN_AARS_FILE TEST_AARS_FILE ANDROID_ALL_JAR
 *
 * MAIN/TEST_AARS_FILE: output of dependency:build-classpath -DincludeTypes=aar (runtime / test scope).
 *
 * 0. links the sources that are in the build into target/src-in (src/main/java less the paths that
 *    tools/out-of-build.txt lists);
 * 1. unpacks every AAR; classes.jar + libs/*.jar go into target/classes (test-only AARs into
 *    target/test-classes) so that kotlinc, javac and surefire see them;
 * 2. rewrites AAR res that Debian's aapt2 2.19 can't read (<macro>);
 * 3. builds a tiny "android" stub apk holding the public framework resources that are newer than
 *    the API-29 framework-res.apk (ids read from android-all's android.R), so API 30-35 references
 *    (android:lStar, @android:color/system_*) link with their real ids;
 * 4. runs aapt2 with --stable-ids: every id of the hand-written R classes (every R.java in src/main/java)
 *    and of src/main/stable-ids.txt keeps its value; R.java for the app package, every AAR package
 *    and the packages in tools/r-packages.txt, and target/aapt/resources.ap_;
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidPrep {
    /**
     * Each tool path can be replaced through an environment variable of the same name; env falls
     * back to the default when the variable is unset or empty.
     */
    static final String FRAMEWORK_RES = env("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
    static final String AAPT = env("AAPT", "aapt");
    static final String AAPT2 = env("AAPT2", "aapt2");

    /**
     * Set by main before the helpers run; base is made absolute, so every path resolved from it,
     * and the links and config entries written from those paths, are absolute too.
     */
    static Path base, target, aarDir, resOut, genDir, apk, stubDir;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // Both lists come from one-line path lists, and a missing file gives an empty list.
        // removeAll drops each test-scope AAR that also appears, with the same path, in the
        // runtime list, so such an AAR is unpacked once, into target/classes, and its resources
        // are linked.
        List<Path> mainAars = readList(Paths.get(args[1]));
        List<Path> testAars = readList(Paths.get(args[2]));
        testAars.removeAll(mainAars);
        Path androidAll = Paths.get(args[3]);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path stubRes = base.resolve("stubs/res");
        // Runs before the up-to-date check, so target/src-in is rebuilt on every run, even one
        // that then reports up to date.
        linkSources();
        Path assets = base.resolve("src/main/assets");
        aarDir = target.resolve("aars");
        resOut = target.resolve("aapt/res");
        stubDir = target.resolve("aapt/android-stub");
        genDir = target.resolve("generated-sources/aapt");
        apk = target.resolve("aapt/resources.ap_");

        // die ends the run here, before anything under target other than src-in has been touched.
        if (!new File(FRAMEWORK_RES).isFile())
            die(FRAMEWORK_RES + " missing: apt-get install aapt android-framework-res");

        // ---- up-to-date check ------------------------------------------------------------
        StringBuilder fp = new StringBuilder();
        // AAR paths enter the fingerprint as text only, marked M or T for their scope, so adding,
        // removing or moving an AAR between scopes changes the digest, while new contents in an
        // AAR at an unchanged path do not.
        for (Path p : mainAars) fp.append("M ").append(p).append('\n');
        for (Path p : testAars) fp.append("T ").append(p).append('\n');
        fp.append(androidAll).append('\n');
        String appPkg = manifestPackage(manifest);
        List<Path> handRs = handWrittenRs();
        // Each hand-written R.java, the manifest, both res trees, the assets, the pin and package
        // lists and this program's own source add one line per file of path, size and modification
        // time; a path that does not exist adds nothing.
        for (Path p : handRs) fingerprint(p, fp);
        for (Path p : List.of(manifest, appRes, stubRes, assets, base.resolve("src/main/stable-ids.txt"),
                base.resolve("tools/r-packages.txt"), base.resolve("tools/AndroidPrep.java")))
            fingerprint(p, fp);
        String digest = sha1(fp.toString());
        Path stamp = target.resolve("aapt/fingerprint");
        Path tcfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        // The digest alone is not enough: every output must also still exist, so deleting
        // target/classes, the generated sources or the test config makes the whole run repeat even
        // with unchanged inputs.
        if (Files.isRegularFile(stamp) && Files.readString(stamp).equals(digest) && Files.exists(apk) && Files.isDirectory(genDir)
                && Files.exists(tcfg) && Files.exists(target.resolve("classes/.aar-classes"))) {
            System.out.println("[android-prep] up to date");
            return;
        }
        long t0 = System.currentTimeMillis();

        // ---- 1. unpack AARs, put their classes on the class path ----------------------------
        deleteTree(aarDir);
        deleteTree(resOut);
        deleteTree(genDir);
        Path extractedList = target.resolve("aapt/extracted-classes.txt");
        // The list holds each file path that unzipClasses wrote last time, in target/classes or
        // target/test-classes, so only those files are removed and the compiled classes beside
        // them stay.
        if (Files.exists(extractedList))             // drop classes of AARs from a previous dependency set
            for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
        List<Aar> aars = new ArrayList<>();
        // Only runtime AARs are kept as Aar records; test-only ones give their classes to
        // target/test-classes, but their res, manifest package and dependencies are never linked.
        for (Path p : mainAars) aars.add(unpack(p, target.resolve("classes"), true));
        for (Path p : testAars) unpack(p, target.resolve("test-classes"), false);
        Files.writeString(target.resolve("classes/.aar-classes"), "extracted by tools/AndroidPrep.java\n");
        Files.createDirectories(extractedList.getParent());
        // EXTRACTED now holds every file unpacked in this run, in both scopes, for the next run to
        // delete first.
        Files.write(extractedList, EXTRACTED);

        // ---- 2. order (dependents before their dependencies), then sanitize res ------------
        aars = topoSort(aars);
        Map<String, String> macros = new HashMap<>();
        // All macro definitions of all AARs are collected before any file is rewritten, so a
        // @macro/ reference can use a macro from another AAR; when two AARs define the same name,
        // the one later in the sorted order wins.
        for (Aar a : aars) collectMacros(a.dir.resolve("res"), macros);
        List<Path> resDirs = new ArrayList<>();
        for (Aar a : aars) {
            Path res = a.dir.resolve("res");
            // An AAR whose res is missing or holds only folders adds no directory, so aapt2
            // compile is never given an empty tree.
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            // Named after the AAR's unpack folder, which carries the group prefix:
            // aars/main/org.sample_widget becomes aapt/res/org.sample_widget.
            Path out = resOut.resolve(a.dir.getFileName());
            sanitizeTree(res, out, macros);
            resDirs.add(out);
        }
        // After topoSort a library stands before what it depends on; reversed, dependencies come
        // first and so lose to their dependents, e.g. [A, B] with A depending on B becomes [B, A]
        // and A's value for a shared name wins. The stub res and then the app's res are added
        // last, so the app overrides every library.
        Collections.reverse(resDirs);                  // aapt2: a later -R overrides an earlier one
        if (Files.isDirectory(stubRes)) resDirs.add(stubRes);
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        System.out.println("[android-prep] aapt2-only syntax rewritten: " + STATS);

        // ---- 3. android stub for framework resources newer than framework-res.apk (API 29) ---
        Path stubApk = buildStub(androidAll);

        // ---- 4. aapt2 -------------------------------------------------------------------
        Set<String> handPkgs = new HashSet<>();
        Path ids = target.resolve("aapt/stable-ids.txt");
        Files.createDirectories(ids.getParent());
        // Written before the link because aapt2 reads it from the path given to --stable-ids;
        // checkPinned reads the same file afterwards.
        Files.write(ids, stableIds(appPkg, handRs, handPkgs));
        LinkedHashSet<String> extra = new LinkedHashSet<>();
        // Every AAR package other than the app's also gets an R class from aapt2; the
        // LinkedHashSet keeps first-seen order and drops a package named twice. An AAR without a
        // manifest has a null pkg and is skipped.
        for (Aar a : aars) if (a.pkg != null && !a.pkg.equals(appPkg)) extra.add(a.pkg);
        Path rPkgs = base.resolve("tools/r-packages.txt");
        // Packages added by hand, one per line and trimmed; blank lines and lines starting with #
        // are skipped.
        if (Files.exists(rPkgs))
            for (String l : Files.readAllLines(rPkgs)) if (!l.isBlank() && !l.startsWith("#")) extra.add(l.trim());
        extra.removeAll(handPkgs);
        Files.createDirectories(genDir);
        Path flat = target.resolve("aapt/flat");
        deleteTree(flat);
        Files.createDirectories(flat);
        // Both framework-res.apk and the stub are passed with -I, so android: references resolve
        // against the API-29 table and against the newer ids the stub adds. --auto-add-overlay
        // lets each -R define new resources as well as override existing ones.
        List<String> cmd = new ArrayList<>(List.of(AAPT2, "link", "--auto-add-overlay", "--no-version-vectors",
                "--manifest", manifest.toString(),
                "-I", FRAMEWORK_RES, "-I", stubApk.toString(),
                "--stable-ids", ids.toString(),
                "--java", genDir.toString(), "-o", apk.toString()));
        // Each res dir is compiled to its own zip, named by its place in resDirs (0.zip first),
        // and added as -R in that same order, so the override order set above is kept.
        int i = 0;
        for (Path r : resDirs) {
            Path z = flat.resolve((i++) + ".zip");
            run(List.of(AAPT2, "compile", "--dir", r.toString(), "-o", z.toString()), true);
            cmd.add("-R"); cmd.add(z.toString());
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        run(cmd, true);
        // Runs after the link because it reads the app's generated R.java; if any pinned id moved
        // it ends the run before the stamp is written.
        checkPinned(appPkg, ids);

        // ---- 5. Robolectric's build-system config -----------------------------------------
        Path emptyAssets = target.resolve("aapt/assets");
        Files.createDirectories(emptyAssets);
        Files.createDirectories(tcfg.getParent());
        Properties tc = new Properties();
        // These entries point Robolectric at the app's manifest, the linked table and the assets,
        // under the key names it reads from this file; the manifest and assets are the app's own
        // files, not merged copies.
        tc.setProperty("android_merged_manifest", manifest.toString());
        tc.setProperty("android_resource_apk", apk.toString());
        tc.setProperty("android_merged_assets", (Files.isDirectory(assets) ? assets : emptyAssets).toString());
        tc.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(tcfg)) { tc.store(w, "written by tools/AndroidPrep.java"); }

        // Written last, so a stamp only ever holds the digest of a run that got through every
        // step.
        Files.writeString(stamp, digest);
        // extra.size() + 1 counts the app package's R along with the extra ones; the AAR count
        // includes the test-only AARs.
        System.out.printf("[android-prep] %d AARs (%d test-only), %d res dirs, %d R packages, %d ms%n",
                mainAars.size() + testAars.size(), testAars.size(), resDirs.size(), extra.size() + 1,
                System.currentTimeMillis() - t0);
    }

    // ======================================================================================
    static final class Aar {
        /**
         * file is the .aar, dir its unpack folder, pkg its manifest package (null without a
         * manifest), ga the groupId:artifactId from the pom beside it (null without a pom), and
         * deps the groupId:artifactId of each dependency that pom lists, whatever its scope.
         */
        Path file, dir; String pkg, ga; List<String> deps = new ArrayList<>();
    }

    /**
     * The pom is looked for beside the AAR under the same base name. Without it the group is
     * empty, ga stays null and deps stays empty, so topoSort links this AAR to nothing.
     */
    static Aar unpack(Path aarFile, Path classesOut, boolean isMain) throws Exception {
        Aar a = new Aar();
        a.file = aarFile;
        String name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        Path pom = Paths.get(aarFile.toString().replaceAll("\\.aar$", ".pom"));
        String group = "";
        if (Files.exists(pom)) {
            Element root = parse(pom).getDocumentElement();
            group = childText(root, "groupId");
            a.ga = group + ":" + childText(root, "artifactId");
            Element deps = child(root, "dependencies");
            if (deps != null)
                for (Element d : children(deps, "dependency"))
                    a.deps.add(childText(d, "groupId") + ":" + childText(d, "artifactId"));
        }
        // E.g. the runtime AAR widget.aar with groupId org.sample unpacks to
        // aars/main/org.sample_widget; test-only AARs go under aars/test, so a name found in both
        // scopes does not collide.
        a.dir = aarDir.resolve((isMain ? "main/" : "test/") + (group.isEmpty() ? "" : group + "_") + name);
        unzip(aarFile, a.dir);
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        // classes.jar is unpacked first and the libs jars after it in name order; each copy
        // replaces an existing file, so a class found in several jars, here or in an earlier AAR,
        // ends up as the last one unpacked.
        if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
        if (Files.isDirectory(a.dir.resolve("libs")))
            try (Stream<Path> s = Files.list(a.dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        for (Path j : jars) unzipClasses(j, classesOut);
        Path m = a.dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) a.pkg = manifestPackage(m);
        return a;
    }

    /** Kahn's algorithm, stable w.r.t. Maven's (pre-order) list: a library comes before what it depends on. */
    static List<Aar> topoSort(List<Aar> in) {
        Map<String, Aar> byGa = new HashMap<>();
        // If two AARs report the same groupId:artifactId, dependencies resolve to the later one in
        // the list.
        for (Aar a : in) if (a.ga != null) byGa.put(a.ga, a);
        // indeg of an AAR counts the listed AARs that depend on it, so zero means no remaining AAR
        // needs it; dependencies outside the list and self-dependencies add nothing.
        Map<Aar, Integer> indeg = new HashMap<>();
        for (Aar a : in) indeg.put(a, 0);
        for (Aar a : in) for (String d : a.deps) { Aar b = byGa.get(d); if (b != null && b != a) indeg.merge(b, 1, Integer::sum); }
        List<Aar> out = new ArrayList<>(), left = new ArrayList<>(in);
        while (!left.isEmpty()) {
            // Takes the first remaining AAR with a zero count. E.g. [B, A] with A depending on B:
            // B starts at 1 and A at 0, so A is taken, B drops to 0 and follows, giving [A, B].
            Aar next = left.stream().filter(a -> indeg.get(a) == 0).findFirst().orElse(left.get(0)); // cycle: keep order
            left.remove(next);
            out.add(next);
            for (String d : next.deps) { Aar b = byGa.get(d); if (b != null && b != next) indeg.merge(b, -1, Integer::sum); }
        }
        return out;
    }

    // ---- res sanitizing: aapt2-only syntax -> aapt 1 ------------------------------------------
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*\\n?");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches only when format stands before name, e.g. <attr format="color"
     * name="android:textColor"/>, which becomes <attr name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>");
    /**
     * E.g. <dimen name="w">50%p</dimen> becomes an item of type dimen with format fraction holding
     * 50%p; the % is required and the p optional.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>");

    /**
     * Used only outside values folders: rewritten to "@+id/, a reference also declares the id, so
     * an id used before its declaration still links.
     */
    static final Pattern FORWARD_ID = Pattern.compile("\"@id/");
    static final Map<String, Integer> STATS = new TreeMap<>();

    /**
     * Counts the matches, adds the count to STATS under the label and then replaces them all;
     * replaceAll resets the matcher, so the counting loop does not disturb it. With no match the
     * text comes back untouched and STATS gets no entry.
     */
    static String count(String what, Pattern p, String s, String repl) {
        Matcher m = p.matcher(s);
        int n = 0;
        while (m.find()) n++;
        if (n == 0) return s;
        STATS.merge(what, n, Integer::sum);
        return m.replaceAll(repl);
    }

    /**
     * Reads only .xml files in folders whose name starts with values, such as values or
     * values-night; each value is trimmed, and a later definition of a name replaces an earlier
     * one.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml")
                    && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = MACRO_DEF.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Copies src to dst with the same folder layout: non-XML files byte for byte, XML files after
     * rewriting.
     */
    static void sanitizeTree(Path src, Path dst, Map<String, String> macros) throws IOException {
        Files.walkFileTree(src, new SimpleFileVisitor<>() {
            @Override public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes at) throws IOException {
                Files.createDirectories(dst.resolve(src.relativize(d).toString()));
                return FileVisitResult.CONTINUE;
            }
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes at) throws IOException {
                Path out = dst.resolve(src.relativize(f).toString());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); return FileVisitResult.CONTINUE; }
                String s = Files.readString(f, StandardCharsets.UTF_8);
                // values, values-v21 and every other qualified values folder get the values
                // rewrites; layouts, drawables and other XML get only the @id/ one.
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                if (values) {
                    s = count("<macro> removed", MACRO_DEF, s, "");                                // <macro> (aapt2, AGP 7+)
                    s = count("<id name=../> -> <item type=id>", ID_TAG, s, "<item type=\"id\" name=\"$1\"/>");
                    s = count("<attr format=.. name=android:..> -> no format", ANDROID_ATTR_FORMAT, s, "<attr name=\"$1\"/>");
                    s = count("<dimen>N%</dimen> -> fraction item", PERCENT_DIMEN, s,
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                } else {
                    s = count("@id/ -> @+id/ (forward refs)", FORWARD_ID, s, "\"@+id/");
                }
                // @macro/ references are expanded in every XML file, values ones included, from
                // the map built across all AARs; the inserted text is not scanned again, so a
                // value that is itself a @macro/ reference stays as written.
                Matcher m = MACRO_REF.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // die exits the JVM, so an undefined macro stops the whole run here and
                    // nothing null is ever inserted.
                    if (v == null) die("undefined macro " + m.group() + " in " + f);
                    STATS.merge("@macro/ refs expanded", 1, Integer::sum);
                    // quoteReplacement keeps $ and \ in the value literal instead of reading them
                    // as group references.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    /** The sources in the build: src/main/java less what tools/out-of-build.txt lists, linked into target/src-in. */
    static void linkSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src-in");
        List<String> outOfBuild = new ArrayList<>();
        Path list = base.resolve("tools/out-of-build.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                // A # after whitespace starts a trailing comment, and a line starting with # is
                // skipped. Entries are paths relative to src/main/java; a ! in front marks a path
                // to keep in the build although a wider entry leaves it out.
                l = l.replaceAll("\\s+#.*", "").trim();
                if (!l.isEmpty() && !l.startsWith("#")) outOfBuild.add(l);
            }
        deleteTree(out);
        int in = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString();
                // Left out when under some entry and under no ! entry; e.g. with org/x and
                // !org/x/Keep.kt, org/x/A.kt stays out and org/x/Keep.kt is linked.
                if (outOfBuild.stream().anyMatch(o -> under(rel, o)) && outOfBuild.stream().noneMatch(o -> o.startsWith("!") && under(rel, o.substring(1)))) { left++; continue; }
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                // Symbolic links, so edits to a linked file reach the build without a rerun; a
                // file newly added to src/main/java needs a rerun to appear here.
                Files.createSymbolicLink(link, f);
                in++;
            }
        }
        System.out.println("[android-prep] sources in the build: " + in + ", still out (tools/out-of-build.txt): " + left);
    }

    /**
     * A match needs the whole path or a prefix ending at a folder boundary: org/a matches org/a
     * and org/a/B.kt but not org/ab/C.kt, and org/a/ works the same.
     */
    static boolean under(String rel, String o) { return rel.equals(o) || rel.startsWith(o.endsWith("/") ? o : o + "/"); }

    /** Every hand-written R.java: their packages get no generated R, their ids are pinned. */
    static List<Path> handWrittenRs() throws IOException {
        // stubs/java is searched as well as src/main/java, and the list is sorted, so the
        // fingerprint and the order in which stableIds merges files do not depend on walk order.
        List<Path> l = new ArrayList<>();
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/java")))
            if (Files.isDirectory(root))
                try (Stream<Path> s = Files.walk(root)) { s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().forEach(l::add); }
        return l;
    }

    /** aapt2's stable-ids lines: the hand-written R classes' ids (attrs also by their styleable index) and stable-ids.txt. */
    static List<String> stableIds(String appPkg, List<Path> handRs, Set<String> handPkgs) throws IOException {
        // One TreeMap keyed by type/name for all files: a key found in two R classes takes its
        // value from the later file in sorted order, and stable-ids.txt, read afterwards,
        // overrides both.
        Map<String, Long> all = new TreeMap<>();
        for (Path r : handRs) {
            String src = Files.readString(r);
            // A file with no package line adds nothing to handPkgs, but its ids are still pinned.
            Matcher pm = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(src);
            if (pm.find()) handPkgs.add(pm.group(1));
            all.putAll(rFields(src));
            all.putAll(styleableAttrs(src));
        }
        Path extra = base.resolve("src/main/stable-ids.txt");
        if (Files.exists(extra))
            for (String l : Files.readAllLines(extra)) {
                // A line must start with type/name = 0x and hex digits; anything after them is
                // ignored, and lines that do not match, comments included, are skipped.
                Matcher m = Pattern.compile("^(\\w+/\\w+)\\s*=\\s*0x([0-9a-fA-F]+)").matcher(l.trim());
                if (m.find()) all.put(m.group(1), Long.parseLong(m.group(2), 16));
            }
        List<String> out = new ArrayList<>();
        // Only ids of 0x7f000000 and up are written, so framework ids and the -1 of an unreadable
        // value are left out. Every line uses the app package: drawable/icon = 0x7f080001 from any
        // R class becomes appPkg:drawable/icon = 0x7f080001.
        for (Map.Entry<String, Long> e : all.entrySet())
            if (e.getValue() >= 0x7f000000L) out.add(String.format("%s:%s = 0x%08x", appPkg, e.getKey(), e.getValue()));
        return out;
    }

    static final Pattern STYLEABLE_ARRAY = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*(?:new\\s+int\\[\\]\\s*)?\\{([^}]*)\\}");
    static final Pattern STYLEABLE_INDEX = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(\\d+)\\s*;");

    /** attr/name -> id from Styleable_name = index and Styleable = {ids}. */
    static Map<String, Long> styleableAttrs(String src) {
        Map<String, Long> out = new HashMap<>();
        // Everything after the first "class styleable" is scanned; a file without it yields no
        // styleable attrs.
        int at = src.indexOf("class styleable");
        if (at < 0) return out;
        String body = src.substring(at);
        Map<String, long[]> arrays = new HashMap<>();
        Matcher a = STYLEABLE_ARRAY.matcher(body);
        while (a.find()) {
            String[] v = a.group(2).trim().isEmpty() ? new String[0] : a.group(2).split(",");
            long[] ids = new long[v.length];
            for (int i = 0; i < v.length; i++) ids[i] = parseId(v[i].trim());
            arrays.put(a.group(1), ids);
        }
        Matcher m = STYLEABLE_INDEX.matcher(body);
        // E.g. with int[] Bar = {0x7f040001, 0x7f040002} and int Bar_color = 1, attr/color gets
        // 0x7f040002. Index fields outside the array, entries that are not literal numbers (-1)
        // and names starting Bar_android_ are skipped.
        while (m.find())
            for (Map.Entry<String, long[]> e : arrays.entrySet()) {
                String prefix = e.getKey() + "_";
                long idx = Long.parseLong(m.group(2));
                if (m.group(1).startsWith(prefix) && idx < e.getValue().length && e.getValue()[(int) idx] >= 0
                        && !m.group(1).substring(prefix.length()).startsWith("android_"))
                    out.put("attr/" + m.group(1).substring(prefix.length()), e.getValue()[(int) idx]);
            }
        return out;
    }

    /** A decimal or 0x literal id; -1 for anything else (symbolic reference, blank). */
    private static long parseId(String s) {
        if (s.matches("0[xX][0-9a-fA-F]+")) return Long.parseLong(s.substring(2), 16);
        return s.matches("\\d+") ? Long.parseLong(s) : -1;
    }

    /** Each pinned id that the table holds must have kept its value. */
    static void checkPinned(String appPkg, Path ids) throws Exception {
        // Reads the R.java that aapt2 just wrote for the app package; rFields gives type/name keys
        // in the same form as the pin lines.
        Map<String, Long> table = rFields(Files.readString(genDir.resolve(appPkg.replace('.', '/') + "/R.java")));
        List<String> bad = new ArrayList<>();
        int held = 0;
        for (String l : Files.readAllLines(ids)) {
            // Each line reads appPkg:type/name = 0x..., so the key lies between the colon and the
            // first space and the wanted value follows 0x.
            String key = l.substring(l.indexOf(':') + 1, l.indexOf(' '));
            long want = Long.parseLong(l.substring(l.indexOf("0x") + 2), 16);
            Long got = table.get(key);
            // A pinned name that is no longer in the table is neither counted nor checked.
            if (got == null) continue;
            held++;
            if (got != want) bad.add(String.format("%s = 0x%08x pinned but 0x%08x in the table", key, want, got));
        }
        if (!bad.isEmpty()) die("stable ids not kept:\n  " + String.join("\n  ", bad));
        System.out.println("[android-prep] pinned ids in the table: " + held);
    }

    static final Pattern R_CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
    static final Pattern R_INT = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    /** "type/name" -> id for every scalar int field of an R.java (styleable arrays and indices skipped). */
    static Map<String, Long> rFields(String src) {
        Map<String, Long> out = new LinkedHashMap<>();
        String type = null;
        // Line based: a class X { line sets the type for the int fields on the lines below it, one
        // field per line; fields before any class line, and the index ints under styleable, are
        // left out.
        for (String line : src.split("\n")) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher m = R_INT.matcher(line);
            if (type != null && !type.equals("styleable") && m.find()) {
                out.put(type + "/" + m.group(1), parseId(m.group(2)));
            }
        }
        return out;
    }

    // ---- stub of framework resources newer than API 29 ---------------------------------------
    static Path buildStub(Path androidAll) throws Exception {
        Path stubApk = target.resolve("aapt/android-stub.apk");
        // public ids/names of framework-res.apk (API 29)
        Set<String> known = new HashSet<>();
        // From aapt's dump of framework-res.apk, each public resource is kept as decimal id and
        // name, with dots turned into underscores to match android.R field names, e.g. the style
        // Theme.Material as Theme_Material.
        Pattern spec = Pattern.compile("^\\s*spec resource 0x([0-9a-f]{8}) android:([^/]+)/([^:]+):");
        for (String line : run(List.of(AAPT, "dump", "resources", FRAMEWORK_RES), false).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(Integer.parseInt(m.group(1), 16) + "/" + m.group(3).replace('.', '_'));
        }
        StringBuilder x = new StringBuilder("<resources>\n");
        int n = 0;
        // The android-all jar is loaded with only the bootstrap loader as parent, so android.R
        // comes from that jar and not from this program's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "array", "drawable", "bool", "integer")) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                Field[] fs = c.getDeclaredFields();
                // getDeclaredFields gives no set order, so fields are sorted by name and the stub
                // is written in the same order every run.
                Arrays.sort(fs, Comparator.comparing(Field::getName));
                for (Field f : fs) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    int id = f.getInt(null);
                    // A field whose id and name framework-res.apk already has is left out, so the
                    // stub holds only what the API-29 table lacks.
                    if (known.contains(id + "/" + f.getName())) continue;
                    int typeByte = (id >> 16) & 0xff;
                    if (typeByte > 0x20) continue;           // flagged/staged ids (0x01b7xxxx in API 35): skip
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // Each resource gets a placeholder value (empty string, 0dp, transparent
                    // color, false, 0) only so that it is declared; the <public> line after it
                    // fixes its id to the one android.R gives.
                    switch (type) {
                        case "attr": x.append("<attr name=\"").append(name).append("\"/>"); break;
                        case "id": x.append("<item type=\"id\" name=\"").append(name).append("\"/>"); break;
                        case "style": x.append("<style name=\"").append(name).append("\" parent=\"\"/>"); break;
                        case "string": x.append("<string name=\"").append(name).append("\"></string>"); break;
                        case "dimen": x.append("<dimen name=\"").append(name).append("\">0dp</dimen>"); break;
                        case "color": case "drawable": x.append("<").append(type).append(" name=\"").append(name).append("\">#00000000</").append(type).append(">"); break;
                        case "array": x.append("<array name=\"").append(name).append("\"/>"); break;
                        case "bool": x.append("<bool name=\"").append(name).append("\">false</bool>"); break;
                        case "integer": x.append("<integer name=\"").append(name).append("\">0</integer>"); break;
                    }
                    x.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        x.append("</resources>\n");
        deleteTree(stubDir);
        Files.createDirectories(stubDir.resolve("res/values"));
        Files.writeString(stubDir.resolve("res/values/public.xml"), x.toString());
        // package="android" puts the stub's resources into the android package, so once included
        // with -I they answer to android: names alongside framework-res.apk.
        Files.writeString(stubDir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of(AAPT, "package", "-f", "-x", "-M", stubDir.resolve("AndroidManifest.xml").toString(),
                "-S", stubDir.resolve("res").toString(), "-F", stubApk.toString()), true);
        System.out.println("[android-prep] android stub: " + n + " framework resources newer than framework-res.apk");
        return stubApk;
    }

    // ---- helpers --------------------------------------------------------------------------
    static String run(List<String> cmd, boolean echo) throws Exception {
        // Errors are merged into the output, which is read to the end before waitFor, so a child
        // that writes a lot cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt noise from mixing the stub into the android package group
        String shown = Arrays.stream(out.split("\n"))
                .filter(l -> !l.startsWith("ResourceType W") && !l.startsWith("warning: Package not found for resource #01")
                        && !l.contains("warn: ") && !l.contains("note: ") && !l.isBlank())
                .collect(Collectors.joining("\n"));
        // The filter only trims what is shown; the returned text is unfiltered, so buildStub
        // parses every line of the dump. A nonzero exit ends the run with the command and the
        // shown output.
        if (rc != 0) die("command failed (" + rc + "): " + String.join(" ", cmd) + "\n" + shown);
        if (echo && !shown.isEmpty()) System.out.println(shown);
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves dir, such as ../x, is skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories, the jar manifest, signature files and module-info.class are not
                // copied; every other entry, resources as well as classes, is written into the
                // shared class folder and recorded in EXTRACTED.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || n.endsWith("module-info.class")) continue;
                Path out = dir.resolve(n).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                EXTRACTED.add(out.toString());
            }
        }
    }

    static final List<String> EXTRACTED = new ArrayList<>();

    static List<Path> readList(Path f) throws IOException {
        List<Path> l = new ArrayList<>();
        if (!Files.exists(f)) return l;
        // The file holds paths joined by the platform's path separator; a missing file or blank
        // parts give no entries.
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) l.add(Paths.get(s.trim()));
        return l;
    }

    static String manifestPackage(Path manifest) throws Exception {
        // DOM getAttribute gives an empty string, not null, when the manifest has no package
        // attribute.
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    static org.w3c.dom.Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace-unaware, so elements are matched by the name as written, such as groupId.
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    static Element child(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name)) return (Element) n;
        return null;
    }

    static List<Element> children(Element e, String name) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name)) l.add((Element) n);
        return l;
    }

    static String childText(Element e, String name) {
        Element c = child(e, name);
        // A missing child gives an empty string, so a pom without groupId gives an empty group and
        // a ga that starts with a colon.
        return c == null ? "" : c.getTextContent().trim();
    }

    static boolean isEmptyTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void fingerprint(Path p, StringBuilder sb) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Sorted so the digest does not depend on walk order; the time is in milliseconds, so
            // saving a file without changing it still changes the digest.
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator)
                sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
    }

    static String sha1(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts each entry before its parent folder, e.g. a/b before a, so
            // every folder is empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    static String env(String k, String def) { String v = System.getenv(k); return v == null || v.isEmpty() ? def : v; }

    /**
     * System.exit(1) ends the JVM, so no code after a call to die runs.
     */
    static void die(String msg) { System.err.println("[android-prep] ERROR: " + msg); System.exit(1); }
}
