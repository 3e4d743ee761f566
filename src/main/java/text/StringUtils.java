/*
 * Joins two strings; a null part becomes the text "null", so concat(null, "x") gives "nullx" and
 * concat("a", null) gives "anull".
 */
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
