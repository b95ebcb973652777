/*
 * Checks that Version.init overwrites three system properties with fixed build values, and that
 * the version listing comes out as expected. listing builds the expected text, which takes
 * runtime, ORB and XML library versions from the loaded classes. print(PrintStream) writes to a
 * given stream, while print() and println() write to System.err. The last test runs the launcher
 * example in a child JVM and expects a marked Xalan line.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import sun.misc.Version;

public class VersionTest
{
    /**
     * The prefix is empty in-process and non-empty when Xalan loads from the endorsed copy; VM
     * lines come from the running JVM's properties.
     */
    private static String listing(String xalanPrefix) {
        return "java version \"1.8.0_171\"\n"
            + "Java(TM) 2 Runtime Environment, Standard Edition (IBM build 1.8.0_171-b11 10_May_2018_06_15 Mac OS X x64(SR5 FP15))\n"
            + System.getProperty("java.vm.name") + " (build " + System.getProperty("java.vm.version") + ", " + System.getProperty("java.vm.info") + ")\n"
            + com.ibm.rmi.util.Version.asString() + "\n"
            + xalanPrefix + "XML build " + org.apache.xalan.Version.getVersion() + "\n"
            + "XML build " + org.apache.xmlcommons.Version.getVersion() + "\n"
            + "XML build " + org.apache.xerces.impl.Version.getVersion() + "\n";
    }

    @Test
    public void initSetsTheBuildsProperties() {
        // Seeding placeholders proves init replaces existing values rather than only filling
        // missing ones.
        System.setProperty("java.version", "x");
        System.setProperty("java.runtime.version", "x");
        System.setProperty("java.runtime.name", "x");
        Version.init();
        assertEquals("1.8.0_171", System.getProperty("java.version"));
        assertEquals("1.8.0_171-b11 10_May_2018_06_15 Mac OS X x64(SR5 FP15)", System.getProperty("java.runtime.version"));
        assertEquals("Java(TM) 2 Runtime Environment, Standard Edition", System.getProperty("java.runtime.name"));
    }

    @Test
    public void printWritesTheListing() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Version.print(new PrintStream(out, true));
        assertEquals(listing(""), out.toString());
    }

    @Test
    public void printAndPrintlnWriteToStandardError() {
        // Restoring System.err in finally keeps later output intact even if a call throws.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            Version.print();
            Version.println();
        } finally {
            System.setErr(err);
        }
        // Two listings plus one newline show println differs from print only by a trailing line
        // break.
        assertEquals(listing("") + listing("") + "\n", out.toString());
    }

    // The launcher example, with a copy of the Xalan jar under endorsed/ibm first on its class path.
    @Test
    public void aLibraryUnderEndorsedIbmIsMarked() throws Exception {
        File xalan = new File(org.apache.xalan.Version.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File copy = new File("target/endorsed/ibm/xalan.jar");
        copy.getParentFile().mkdirs();
        Files.copy(xalan.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File log = new File("target/showversion.log");
        // The copy precedes the normal class path, so the child loads Xalan from it; merged stderr
        // carries the listing into the log.
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "--limit-modules", "java.se,jdk.compiler,jdk.zipfs",
                "-cp", copy + File.pathSeparator + System.getProperty("java.class.path"),
                "example/ShowVersion.java", "-version").redirectErrorStream(true).redirectOutput(log).start();
        assertEquals(0, child.waitFor());
        assertEquals(listing("IBM "), new String(Files.readAllBytes(log.toPath())));
    }
}
