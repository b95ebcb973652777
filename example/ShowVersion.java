// Does the launcher's part: -showversion calls Version.println(), anything else Version.print(), as for -version.
public class ShowVersion
{
    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals("-showversion")) {
            sun.misc.Version.println();
        } else {
            sun.misc.Version.print();
        }
    }
}
