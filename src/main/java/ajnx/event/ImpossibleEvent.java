package ajnx.event;

/**
 * A query that cannot be answered: the value it was for, and why.
 */
public class ImpossibleEvent {

    private final Object value;

    private final String message;

    public Object getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public ImpossibleEvent(final Object value, final String message) {
        this.value = value;
        this.message = message;
    }

    /**
     * Impossible in the context, for the reason given; the context is not kept.
     */
    public ImpossibleEvent(final Object context, final Object value, final String message) {
        this(value, message);
    }

}
