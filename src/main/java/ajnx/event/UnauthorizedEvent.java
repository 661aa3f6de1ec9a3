package ajnx.event;

/**
 * A query the server refused: what was asked for, and why.
 */
public class UnauthorizedEvent {

    private final Object value;

    private final Throwable cause;

    public Object getValue() {
        return value;
    }

    public Throwable getCause() {
        return cause;
    }

    public String getMessage() {
        return cause.getMessage();
    }

    public UnauthorizedEvent(final Object value, final Throwable cause) {
        this.value = value;
        this.cause = cause;
    }

    /**
     * Refused in the context, for the reason given; the context is not kept.
     */
    public UnauthorizedEvent(final Object context, final Object value, final String message) {
        this(value, new Exception(message));
    }

}
