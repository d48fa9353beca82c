/* Stand-in for the outside class oracle.javatools.util.ModelUtil, written for this project:
   small null-safe checks on strings and objects. */
package oracle.javatools.util;

/**
 * Small null-safe checks on strings and objects.
 */
public final class ModelUtil {
    private ModelUtil() {
    }

    /**
     * Tells whether a string has at least one character.
     * @param s the string, may be null
     * @return true when s is non-null and non-empty
     */
    public static boolean hasLength(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Compares two objects with equals, treating two nulls as equal.
     * @param a the first object, may be null
     * @param b the second object, may be null
     * @return true when both are null or a equals b
     */
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
