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

    /**
     * The value, which must not be null.
     */
    public static <T> T checkNotNull(final T value) {
        if (value == null) {
            throw new NullPointerException("Value must not be <null>.");
        }
        return value;
    }

    /**
     * The value as it is; null is allowed.
     */
    public static <T> T nullable(final T value) {
        return value;
    }

    /**
     * The text, which must not be null or empty.
     */
    public static String checkString(final String text) {
        check(checkNotNull(text).length() > 0, "Text must not be empty.");
        return text;
    }

    /**
     * The value as another type; the type is not checked.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(final Object value) {
        return (T) value;
    }

}
