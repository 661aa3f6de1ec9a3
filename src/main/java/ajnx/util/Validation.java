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

}
