// Stand-in for the runtime's own ORB version class, which no registry serves: it only names itself.
package com.ibm.rmi.util;

public class Version
{
    public static String asString() {
        return "ORB version: stand-in, no ORB";
    }
}
