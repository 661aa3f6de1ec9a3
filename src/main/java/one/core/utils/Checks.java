package one.core.utils;

/**
 * Argument and state checks that throw at once when they fail.
 */
public class Checks {

    public static void check(final boolean condition) {
        check(condition, "Check failed.");
    }

    public static void check(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(final boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Invalid state.");
        }
    }

    /**
     * The text, or null if it is null or empty.
     */
    public static String nonEmpty(final String text) {
        return text == null || text.isEmpty() ? null : text;
    }

}
