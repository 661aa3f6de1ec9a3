package ajnx.util;

public class Validation {

    /**
     * Returns the value, or throws a NullPointerException with the message if it is null.
     */
    public static <T> T checkNotNull(final T value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(final T value) {
        return checkNotNull(value, "Value must not be <null>.");
    }

    public static void checkArgument(final boolean condition) {
        checkArgument(condition, "Invalid argument.");
    }

    public static void checkArgument(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Fails with the message, its %s filled with the arguments, if the condition does not hold.
     */
    public static void check(final boolean condition, final String message, final Object... arguments) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(message, arguments));
        }
    }

    public static void checkState(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

}
