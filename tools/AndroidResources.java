// The Android side of the Maven build (JDK only; run by exec-maven-plugin in generate-sources):
// unpacks the AAR dependencies, puts their classes into target/classes, rewrites their resources into the form that
// Debian's aapt 1 (API 29) accepts, links them with the app's resources and writes R for the app and each library
// package, plus the resource APK that Robolectric loads. Arguments are key=value (see the pom).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidResources {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final Set<String> ANIMATOR_TAGS = Set.of("objectAnimator", "set", "animator", "propertyValuesHolder");
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument splits at its first '=', so "out=a=b" stores a=b under out, and a repeated
        // key keeps its last value. An argument with no '=' makes indexOf return -1 and substring
        // throw before any work starts.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        Path out = Paths.get(arg.get("out")), classes = Paths.get(arg.get("classes")), gen = Paths.get(arg.get("gen"));
        Path manifest = Paths.get(arg.get("manifest")), appRes = Paths.get(arg.get("res")), appAssets = Paths.get(arg.get("assets"));
        List<Path> aars = new ArrayList<>();
        // The aars argument names a file holding a path-separator-joined list. Blank entries are
        // skipped, so an empty file or a trailing separator yields no libraries rather than an
        // empty path.
        for (String p : Files.readString(Paths.get(arg.get("aars"))).trim().split(File.pathSeparator))
            if (!p.isBlank()) aars.add(Paths.get(p));
        // Sorting by path makes both the stamp and the library processing order independent of how
        // the list file was ordered.
        aars.sort(Comparator.comparing(Path::toString));

        // The stamp hashes this tool's source, the AAR paths, the manifest and every file under
        // the app's res and assets. If it matches the last run and the outputs below exist, the
        // run exits early.
        String stamp = stamp(aars, manifest, appRes, appAssets);
        Path stampFile = out.resolve("stamp.txt"), extracted = out.resolve("extracted-classes.txt");
        // The AppCompatActivity check notices a cleaned target/classes. In that case the copied
        // library classes are gone even though out/stamp.txt still matches, so everything is
        // redone.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(out.resolve("resources.ap_"))
                && Files.exists(extracted) && Files.exists(classes.resolve("androidx/appcompat/app/AppCompatActivity.class"))) {
            System.out.println("android resources: up to date");
            return;
        }
        // The old stamp is deleted first. A run that fails midway then leaves no stamp, and the
        // next run starts over instead of trusting partial outputs.
        Files.deleteIfExists(stampFile);
        // Only the classes the previous run listed are deleted by name, so the project's own
        // compiled classes in the same folder stay.
        if (Files.exists(extracted))
            for (String f : Files.readAllLines(extracted)) Files.deleteIfExists(classes.resolve(f));
        // Every generated tree, including gen with the previous R files, is rebuilt from nothing.
        // This is why the id scan below sees no stale _ids folder.
        deleteTree(out.resolve("aar")); deleteTree(out.resolve("res")); deleteTree(out.resolve("assets")); deleteTree(gen);
        Files.createDirectories(classes); Files.createDirectories(gen);

        // 1. Unpack each AAR, copy its classes, filter its resources.
        List<String> copied = new ArrayList<>();
        List<Lib> libs = new ArrayList<>();
        for (Path aar : aars) {
            // The name joins the AAR's grandparent and parent folder names; for example
            // .../lib/2/lib-2.aar gives lib-2. Two AARs under the same two folder names would
            // unpack into one directory.
            String name = aar.getParent().getParent().getFileName() + "-" + aar.getParent().getFileName();
            Path dir = out.resolve("aar").resolve(name);
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            // Both classes.jar and any jars under libs/ are copied into the shared classes folder.
            // A later jar overwrites an earlier one's entry of the same name.
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // Entry names are collected so that the next run can delete exactly these files and
            // nothing else.
            for (Path jar : jars) copied.addAll(copyClasses(jar, classes));
            Lib lib = new Lib();
            lib.name = name;
            // pkg is null when the AAR has no manifest or the manifest has no package attribute.
            // Such a library never gets its own R.
            lib.pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            // An absent R.txt becomes an empty list. That keeps the library out of
            // --extra-packages and sorts it after every library with symbols in the link order.
            lib.rtxt = Files.exists(dir.resolve("R.txt")) ? Files.readAllLines(dir.resolve("R.txt")) : List.of();
            if (Files.isDirectory(dir.resolve("res"))) {
                lib.res = out.resolve("res").resolve(name);
                filterLibraryRes(dir.resolve("res"), lib.res);
                // filterLibraryRes only creates dst through its subfolders. If every folder was
                // dropped as too new, or res was empty, dst does not exist and the library gets no
                // -S folder.
                if (!Files.isDirectory(lib.res)) lib.res = null;
            }
            // Assets are taken straight from the unpacked AAR, not copied into out/res.
            lib.assets = Files.isDirectory(dir.resolve("assets")) ? dir.resolve("assets") : null;
            libs.add(lib);
        }
        // The class list is written before linking, so a failed link still lets the next run
        // remove these classes.
        Files.write(extracted, copied);
        // This must run after every library has been filtered, because it edits the filtered
        // values files across libraries.
        unionStyleables(libs);

        // 2. The app's resources: navigation/ becomes xml/, API>29 folders are dropped.
        Path appOut = out.resolve("res").resolve("_app");
        Files.createDirectories(appOut);
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.list(appRes)) {
                for (Path d : s.sorted().collect(Collectors.toList())) {
                    String dn = d.getFileName().toString();
                    // For example, values-v31 is dropped and values-v21 is kept; see tooNew.
                    if (tooNew(dn)) { System.out.println("app res: dropped " + dn); continue; }
                    // navigation-w600dp becomes xml-w600dp. The @navigation/ to @xml/ rewrite is
                    // applied to every XML file of every app folder, so layouts and menus that
                    // reference a graph still resolve.
                    String target = dn.startsWith("navigation") ? "xml" + dn.substring("navigation".length()) : dn;
                    copyTree(d, appOut.resolve(target), t -> t.replace("@navigation/", "@xml/"));
                }
            }
        }

        // 3. Every id named anywhere is declared, at the lowest priority.
        Set<String> ids = new TreeSet<>();
        // Both @id/x and @+id/x match, and names may contain dots. The TreeSet keeps the ids
        // sorted and unique, so ids.xml is byte-identical across runs with the same inputs.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        // The walk covers the app's and libraries' filtered resources written so far, including
        // files produced by extractInline.
        try (Stream<Path> s = Files.walk(out.resolve("res"))) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = idRef.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // This folder is given to aapt as the last -S argument, after the app and every library.
        Path idsDir = out.resolve("res").resolve("_ids").resolve("values");
        Files.createDirectories(idsDir);
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("ids.xml"), idXml.append("</resources>\n"));

        // 4. Assets: the libraries' first, the app's over them.
        Path assetsOut = out.resolve("assets");
        Files.createDirectories(assetsOut);
        // copyTree replaces existing files. A library later in path order overrides an earlier
        // one's asset of the same path, and the app's assets override all of them.
        for (Lib lib : libs) if (lib.assets != null) copyTree(lib.assets, assetsOut, null);
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut, null);

        // 5. android:lStar is newer than the API 29 framework: a small framework extension declares it with its real id.
        Path ext = out.resolve("framework-ext");
        Files.createDirectories(ext.resolve("res/values"));
        Files.writeString(ext.resolve("res/values/values.xml"), "<resources>\n"
                + "  <attr name=\"lStar\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        // The manifest names package android, so the attr it declares is android:lStar. The
        // resulting APK is given to the main link as a second -I beside the framework.
        Files.writeString(ext.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        aapt(List.of("aapt", "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(),
                "-S", ext.resolve("res").toString(), "-F", out.resolve("framework-ext.apk").toString()));

        // 6. Link. Consumers before their dependencies: a library's R.txt holds its dependencies' symbols.
        List<Lib> withRes = libs.stream().filter(l -> l.res != null)
                .sorted(Comparator.comparingInt((Lib l) -> -l.rtxt.size()).thenComparing(l -> l.name)).collect(Collectors.toList());
        Set<String> extra = new TreeSet<>();
        for (Lib l : libs) if (l.pkg != null && !l.rtxt.isEmpty() && !l.pkg.equals(packageOf(manifest))) extra.add(l.pkg);
        // -m with -J writes R.java into package folders under gen. --output-text-symbols writes
        // out/R.txt, which step 7 reads. --auto-add-overlay lets the later -S folders add
        // resources the app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(),
                "-A", assetsOut.toString(), "--output-text-symbols", out.toString(),
                "-I", arg.get("framework"), "-I", out.resolve("framework-ext.apk").toString(), "-S", appOut.toString()));
        // The -S order comes from withRes: the largest R.txt first, names breaking ties. A library
        // listing 900 symbols precedes one listing 300, since a consumer's R.txt also holds all
        // its dependencies' symbols.
        for (Lib l : withRes) { cmd.add("-S"); cmd.add(l.res.toString()); }
        cmd.add("-S"); cmd.add(out.resolve("res/_ids").toString());
        // With no extra packages, String.join gives an empty string, which is still passed as the
        // option's value.
        cmd.add("--extra-packages"); cmd.add(String.join(":", extra));
        // The command is written with shell line continuations, so the link can be repeated by
        // hand from out/aapt-command.txt.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        aapt(cmd);

        // 7. R: javadoc stripped; symbols a library's R.txt names but the table lacks become stubs.
        Set<String> have = symbols(Files.readAllLines(out.resolve("R.txt")));
        Map<String, Set<String>> missing = new TreeMap<>();
        for (Lib l : libs)
            for (String line : l.rtxt) {
                // An R.txt line such as "int id foo 0x7f0a0001" splits into Java type, resource
                // class, name and value. The limit of 4 keeps an int[] value with spaces in the
                // last field.
                String[] p = line.split(" ", 4);
                if (p.length < 3 || have.contains(p[1] + "/" + p[2])) continue;
                // missing maps each resource class to "javatype name" entries. For example, "int[]
                // styleable Foo {…}" absent from the table adds "int[] Foo" under styleable.
                missing.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[0] + " " + p[2]);
            }
        int stubs = missing.values().stream().mapToInt(Set::size).sum();
        if (stubs > 0) System.out.println("R: " + stubs + " library symbols missing from the linked table, added as stubs");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
                Files.writeString(r, addStubs(stripJavadoc(Files.readString(r)), missing));
        }
        // The stamp is written last, so it exists only when every step above succeeded.
        Files.writeString(stampFile, stamp);
        // The package count adds one for the app's own R to the extra packages.
        System.out.println("android resources: linked " + withRes.size() + " libraries, R for " + (extra.size() + 1) + " packages");
    }

    /**
     * A library as the link sees it. res is null when filtering left nothing, assets is null
     * without an assets folder, and rtxt is never null.
     */
    static class Lib { String name, pkg; List<String> rtxt; Path res, assets; }

    /**
     * The qualifier must be -vN followed by '-' or the end. values-v31 and drawable-v33-night are
     * too new, while mipmap-anydpi-v26 and values-v29 are kept.
     */
    static boolean tooNew(String dir) {
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    // ---- library resource filter ----

    static void filterLibraryRes(Path src, Path dst) throws Exception {
        // Macros from every values folder of the library share one map, so a later folder's
        // definition of the same name wins. They are all collected before any file is rewritten.
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // Pass 1: macros.
        for (Path d : dirs) {
            if (!d.getFileName().toString().startsWith("values")) continue;
            for (Path f : list(d)) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                if (!t.contains("<macro")) continue;
                // Only macros whose body is plain text match. A macro containing markup is not
                // recorded, and references to it stay unchanged.
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path d : dirs) {
            String dn = d.getFileName().toString();
            if (tooNew(dn)) { System.out.println("library res: dropped " + src.getParent().getFileName() + "/" + dn); continue; }
            Path od = dst.resolve(dn);
            Files.createDirectories(od);
            for (Path f : list(d)) {
                String fn = f.getFileName().toString();
                // Non-XML files such as images are copied byte for byte.
                if (!fn.endsWith(".xml")) { Files.copy(f, od.resolve(fn), StandardCopyOption.REPLACE_EXISTING); continue; }
                String t = substituteMacros(Files.readString(f, StandardCharsets.UTF_8), macros);
                // Values files go through filterValues. Other XML using the aapt namespace is
                // handed to extractInline, which writes the file and its split-out parts itself,
                // hence the continue past the write.
                if (dn.startsWith("values")) t = filterValues(t);
                else if (t.contains(AAPT_NS)) { extractInline(t, dst, dn, fn); continue; }
                Files.writeString(od.resolve(fn), t, StandardCharsets.UTF_8);
            }
        }
    }

    static String substituteMacros(String t, Map<String, String> macros) {
        // An unknown macro name is left as its original @macro/ text. quoteReplacement keeps '$'
        // and '\' in a macro value literal instead of treating them as group references.
        if (!t.contains("@macro/")) return t;
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
        }
        return m.appendTail(sb).toString();
    }

    static String filterValues(String t) throws Exception {
        // The text test skips parsing when none of the rewritten constructs can occur. Files that
        // do not need rewriting keep their exact formatting.
        if (!t.contains("<id ") && !t.contains("<macro") && !t.contains("%</dimen>") && !t.contains("name=\"android:")) return t;
        Document doc = parse(t);
        Element root = doc.getDocumentElement();
        // elements returns a snapshot list, so replacing or removing children while looping does
        // not skip siblings.
        List<Element> children = elements(root);
        for (Element e : children) {
            switch (e.getTagName()) {
                case "id": {
                    // <id name="x"/> becomes <item type="id" name="x"/> with no other attributes.
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                    break;
                }
                case "macro": root.removeChild(e); break;
                case "dimen":
                    // A value such as "50%" keeps its text but moves into an <item type="dimen">;
                    // dimens without a trailing % are left as they are.
                    if (e.getTextContent().trim().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("name", e.getAttribute("name"));
                        item.setAttribute("type", "dimen");
                        item.setTextContent(e.getTextContent());
                        root.replaceChild(item, e);
                    }
                    break;
                case "declare-styleable":
                    // For attrs named android:… inside a styleable, the format and child enum/flag
                    // elements are removed, leaving only the name.
                    for (Element a : elements(e))
                        if (a.getAttribute("name").startsWith("android:")) {
                            a.removeAttribute("format");
                            for (Element c : elements(a)) a.removeChild(c);
                        }
                    break;
                default:
            }
        }
        return serialize(doc);
    }

    // <aapt:attr name="android:x"><child/></aapt:attr> -> a file of its own, referenced from the parent.
    static void extractInline(String t, Path resRoot, String dirName, String fileName) throws Exception {
        Document doc = parse(t);
        // Extracted files are named after the source file: icon.xml yields icon__0.xml,
        // icon__1.xml and so on, in extraction order.
        String base = fileName.substring(0, fileName.length() - 4);
        int[] n = {0};
        NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        // The list is fetched again after each removal and its last match is taken. A nested
        // aapt:attr follows its enclosing one in document order, so the innermost is split out
        // first. Its reference is then already in place when the outer one is copied.
        while (list.getLength() > 0) {
            Element attr = (Element) list.item(list.getLength() - 1);   // innermost last
            Element parent = (Element) attr.getParentNode();
            // The first element child is taken as the inline resource; text and comments around it
            // are ignored.
            Element child = elements(attr).get(0);
            // For example, an objectAnimator inside drawable-v24/icon.xml goes to
            // animator-v24/icon__0.xml and is referenced as @animator/icon__0. A vector child
            // stays in drawable-v24.
            String type = ANIMATOR_TAGS.contains(child.getTagName()) ? "animator" : dirName.split("-")[0];
            String qualifiers = dirName.contains("-") ? dirName.substring(dirName.indexOf('-')) : "";
            String name = base + "__" + (n[0]++);
            Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element copy = (Element) sub.importNode(child, true);
            // The copy leaves the root where xmlns:android was declared, so the declaration is
            // added to its new root.
            copy.setAttribute("xmlns:android", ANDROID_NS);
            sub.appendChild(copy);
            Path od = resRoot.resolve(type + qualifiers);
            Files.createDirectories(od);
            Files.writeString(od.resolve(name + ".xml"), serialize(sub), StandardCharsets.UTF_8);
            String an = attr.getAttribute("name");
            // android: names are set in the android namespace so that they serialize under the
            // existing prefix. The parent may already carry the attribute, which is then
            // overwritten.
            if (an.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, an, "@" + type + "/" + name);
            else parent.setAttribute(an, "@" + type + "/" + name);
            parent.removeChild(attr);
            list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        }
        Path od = resRoot.resolve(dirName);
        Files.createDirectories(od);
        // The aapt namespace declaration is removed as text once no aapt:attr elements remain.
        Files.writeString(od.resolve(fileName), serialize(doc).replace(" xmlns:aapt=\"" + AAPT_NS + "\"", ""), StandardCharsets.UTF_8);
    }

    // A declare-styleable of the same name in two libraries: each gets the union of the attrs.
    static void unionStyleables(List<Lib> libs) throws Exception {
        // byName maps a styleable name to its element in each file that declares it. docs keeps
        // the parsed documents, so edits made through those elements can be written back.
        Map<String, Map<Path, Element>> byName = new HashMap<>();
        Map<Path, Document> docs = new HashMap<>();
        for (Lib l : libs) {
            if (l.res == null) continue;
            // Only files directly in values/ are scanned; qualified values folders are left as
            // they are.
            for (Path f : list(l.res.resolve("values"))) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                if (!t.contains("declare-styleable")) continue;
                Document doc = parse(t);
                docs.put(f, doc);
                for (Element e : elements(doc.getDocumentElement()))
                    if (e.getTagName().equals("declare-styleable"))
                        byName.computeIfAbsent(e.getAttribute("name"), k -> new LinkedHashMap<>()).put(f, e);
            }
        }
        Set<Path> changed = new HashSet<>();
        for (Map<Path, Element> occ : byName.values()) {
            // Only names declared in two or more files are merged.
            if (occ.size() < 2) continue;
            Map<String, Element> all = new LinkedHashMap<>();
            // Attrs are keyed by name in first-seen order across the occurrences.
            for (Element e : occ.values()) for (Element a : elements(e)) all.putIfAbsent(a.getAttribute("name"), a);
            for (Map.Entry<Path, Element> en : occ.entrySet()) {
                Element e = en.getValue();
                Set<String> has = elements(e).stream().map(a -> a.getAttribute("name")).collect(Collectors.toSet());
                // Each occurrence gets every name it lacks. For example, A {x, y} and B {y, z}
                // both end with x, y and z: A appends z and B appends x.
                for (Map.Entry<String, Element> a : all.entrySet())
                    if (!has.contains(a.getKey())) {
                        Element ref = e.getOwnerDocument().createElement("attr");
                        ref.setAttribute("name", a.getKey());   // a reference: the attr is defined where it came from
                        e.appendChild(ref);
                        changed.add(en.getKey());
                    }
            }
        }
        // Only files that gained an attr are reserialized; the others keep their filtered text.
        for (Path f : changed) Files.writeString(f, serialize(docs.get(f)), StandardCharsets.UTF_8);
    }

    // ---- R ----

    static Set<String> symbols(List<String> rtxt) {
        Set<String> s = new HashSet<>();
        // Keys take the form "class/name", for example "id/foo". Lines with fewer than three
        // fields, such as blank ones, are ignored.
        for (String line : rtxt) { String[] p = line.split(" ", 4); if (p.length >= 3) s.add(p[1] + "/" + p[2]); }
        return s;
    }

    static String stripJavadoc(String r) {
        return r.replaceAll("(?s)/\\*\\*.*?\\*/\\s*", "");
    }

    static String addStubs(String r, Map<String, Set<String>> missing) {
        for (Map.Entry<String, Set<String>> e : missing.entrySet()) {
            StringBuilder fields = new StringBuilder();
            for (String s : e.getValue()) {
                String[] p = s.split(" ");
                // An int[] stub is an empty array, a styleable index is -1 and any other id is 0.
                // The fields are not final.
                if (p[0].equals("int[]")) fields.append("        public static int[] ").append(p[1]).append(" = {};\n");
                else if (e.getKey().equals("styleable")) fields.append("        public static int ").append(p[1]).append(" = -1;\n");
                else fields.append("        public static int ").append(p[1]).append(" = 0;\n");
            }
            String head = "public static final class " + e.getKey() + " {\n";
            // The stubs go right after an existing class header of exactly this text. Otherwise a
            // new nested class is inserted before the file's last closing brace.
            int i = r.indexOf(head);
            if (i >= 0) r = r.substring(0, i + head.length()) + fields + r.substring(i + head.length());
            else r = r.substring(0, r.lastIndexOf('}')) + "    " + head + fields + "    }\n}\n";
        }
        return r;
    }

    // ---- helpers ----

    static void aapt(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, and stderr is merged into it, so the process cannot
        // stall on a full pipe.
        List<String> lines = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.toList());
        int rc = p.waitFor();
        // Two repeated aapt table-count messages are hidden; every other line is printed.
        for (String l : lines) if (!l.contains("ResTable_typeSpec entry count inconsistent") && !l.contains("is beyond type entryCount")) System.out.println(l);
        // A nonzero exit aborts the run before the stamp is written.
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");
    }

    static String stamp(List<Path> aars, Path manifest, Path res, Path assets) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The path is relative to the working directory, so the tool must run from the project
        // root.
        md.update(Files.readAllBytes(Paths.get("tools/AndroidResources.java")));
        // Only the AAR paths are hashed, not their bytes; a changed AAR at the same path keeps the
        // stamp.
        for (Path a : aars) md.update(a.toString().getBytes(StandardCharsets.UTF_8));
        md.update(Files.readAllBytes(manifest));
        for (Path root : List.of(res, assets)) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    // Each file's path is hashed with its bytes, so a rename changes the stamp
                    // even when the content does not.
                    md.update(f.toString().getBytes(StandardCharsets.UTF_8));
                    md.update(Files.readAllBytes(f));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // This takes the first package="…" anywhere in the file, not necessarily the manifest
        // element's.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside dir are skipped, as are
                // directory-only entries beyond creating the folder.
                Path f = dir.resolve(e.getName()).normalize();
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<String> copyClasses(Path jar, Path classes) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // META-INF entries and module descriptors are not copied, so they never land among
                // the project's classes.
                if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
                Path f = classes.resolve(n).normalize();
                if (!f.startsWith(classes)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                names.add(n);
            }
        }
        return names;
    }

    interface Text { String apply(String t); }

    static void copyTree(Path src, Path dst, Text filter) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Only XML files pass through the filter; everything else is copied with existing
                // files replaced.
                Path o = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(o.getParent());
                if (filter != null && f.toString().endsWith(".xml"))
                    Files.writeString(o, filter.apply(Files.readString(f, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Paths are deleted deepest first by reverse order, so each directory is empty when it
            // is removed.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static List<Path> list(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        // Only regular files are returned, sorted for a deterministic order; a missing folder
        // gives an empty list.
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static Document parse(String t) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getElementsByTagNameNS(AAPT_NS) and setAttributeNS in
        // extractInline.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(t.getBytes(StandardCharsets.UTF_8)));
    }

    static String serialize(Document doc) throws Exception {
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        tf.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static List<Element> elements(Node parent) {
        List<Element> l = new ArrayList<>();
        // Only element children are kept, in document order. The returned list is independent of
        // later DOM edits.
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }
}
