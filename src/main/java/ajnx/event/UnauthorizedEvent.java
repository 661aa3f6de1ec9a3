package ajnx.event;

/**
 * A query the server refused: what was asked for, and why.
 */
public class UnauthorizedEvent {

    private final Object value;

    private final String message;

    public Object getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public UnauthorizedEvent(final Object value, final String message) {
        this.value = value;
        this.message = message;
    }

}
