package ajnx.events;

/**
 * A node of a context that now holds a value: its URI and the value.
 */
public class DataUpdateContext {

    private final String key;

    private final String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public DataUpdateContext(final String key, final String value) {
        super();
        this.key = key;
        this.value = value;
    }

}
