/*
 * major is computed once, when the class loads; a missing property falls back to "0" and yields 0.
 */
package platform;

/**
 * The major version of the Java runtime: "1.8" gives 8, "11" gives 11; Android's "0.9" gives 0.
 */
public final class RuntimeVersion {
    public static final int major = parse(System.getProperty("java.specification.version", "0"));

    private RuntimeVersion() {
    }

    static int parse(String version) {
        String[] parts = version.split("\\.");
        try {
            int first = Integer.parseInt(parts[0]);
            // Older versions start with 1 and keep the major number in the second part; a lone "1"
            // returns 1, and non-numeric parts return 0.
            return first == 1 && parts.length > 1 ? Integer.parseInt(parts[1]) : first;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
