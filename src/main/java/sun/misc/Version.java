/*
 * Publishes fixed build identifiers as system properties when the class initialises, and prints a
 * version banner to a given stream. The banner combines these constants with the running VM's
 * java.vm.* properties, an optional RMI version line and one "XML build" line for each XML version
 * class that can be loaded. print(PrintStream) does the work, and the no-argument print and
 * println send it to System.err.
 */
package sun.misc;

import java.io.PrintStream;
import java.net.URL;

public class Version
{
    private static final String java_version = "1.8.0_171";
    private static final String java_runtime_name = "Java(TM) 2 Runtime Environment, Standard Edition";
    private static final String java_runtime_version = "1.8.0_171-b11 10_May_2018_06_15 Mac OS X x64(SR5 FP15)";

    static {
        // Runs once at class initialisation, so merely loading this class overwrites any
        // java.version, java.runtime.version and java.runtime.name values already set.
        init();
    }
    
    /**
     * Sets the java.version, java.runtime.version and java.runtime.name
     * system properties to the values of this build.
     */
    public static void init() {
        System.setProperty("java.version", java_version);
        System.setProperty("java.runtime.version", java_runtime_version);
        System.setProperty("java.runtime.name", java_runtime_name);

    }

    /**
     * print version of java class files, vm version, and versions of XML parsers
     */
    public static void print() {
        print(System.err);
    }

    /**
     * print version of java class files, vm version, and versions of XML parsers
     */
    public static void println() {
        print(System.err);
        // Adds a blank line after the banner.
        System.err.println();
    }

    public static void print(PrintStream ps) {
        final String javalibrary = "endorsed/ibm";

        // The first two lines come from this class's constants; the third reads VM properties, and
        // string concatenation prints "null" for any that are unset.
        ps.println("java version \"" + java_version + "\"");
        ps.println(java_runtime_name +  " (IBM build " + java_runtime_version + ")");
        String vmname = System.getProperty("java.vm.name");
        String vmversion = System.getProperty("java.vm.version");
        String vminfo = System.getProperty("java.vm.info");
        ps.println(vmname + " (build " + vmversion +  ", " + vminfo + ")");

        try {
            // Catching Error skips this line when the RMI version class cannot be linked, for
            // example with NoClassDefFoundError.
            ps.println(com.ibm.rmi.util.Version.asString());
        } catch (Error e){
            /* RMI version not available; ignore */
        }

        // The two arrays are parallel, so entry i of each must name the same class, in the same
        // order and at the same length.
        String[] classNames = new String[]{"sun.misc.Version", "org.apache.xalan.Version", "org.apache.xmlcommons.Version", "org.apache.xerces.impl.Version"};
        String[] classExtNames = new String[]{"sun/misc/Version.class", "org/apache/xalan/Version.class", "org/apache/xmlcommons/Version.class", "org/apache/xerces/impl/Version.class"};
        Class cls;
        Object obj;
  
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        boolean xmlFound = false;
        for (int i = 0; i < classNames.length; i++) {
            boolean fromIBMLibrary = false;
            URL url;
            url = loader.getResource(classExtNames[i]);

            // The prefix is added only when the resource URL contains javalibrary past position 0.
            if ((url != null && (url.toString().indexOf(javalibrary) > 0))) {
                fromIBMLibrary = true;
            }

            try {
                // A class that is missing or cannot be instantiated is caught below, and the loop
                // moves on to the next name.
                cls = Class.forName(classNames[i]);
                // sun.misc.Version instantiates here but matches none of the checks below, so it
                // prints nothing.
                obj = cls.newInstance();
                String ibm = (fromIBMLibrary ? "IBM " : "");

                if (obj instanceof org.apache.xalan.Version)  {
                     ps.println(ibm + "XML build " + org.apache.xalan.Version.getVersion());
                }

                if (obj instanceof org.apache.xmlcommons.Version)  {
                     ps.println(ibm + "XML build " + org.apache.xmlcommons.Version.getVersion());
                }
	       
                if (obj instanceof org.apache.xerces.impl.Version) {
                     ps.println(ibm + "XML build " + org.apache.xerces.impl.Version.getVersion());
                }


            } catch (NoClassDefFoundError e) { /* ignore */
            } catch (ClassNotFoundException e) { /* ignore */
            } catch (InstantiationException e) { /* ignore */
            } catch (IllegalAccessException e) { /* ignore */
            }
        }
    }
}
