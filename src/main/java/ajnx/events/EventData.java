package ajnx.events;

/**
 * Something that happened to a node of a context: its type, the node's URI, the value and the
 * version it concerns.
 */
public class EventData {

    private final String type;

    private final String name;

    private final String value;

    private final String id;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public EventData(final String type, final String name, final String value, final String id) {
        super();
        this.type = type;
        this.name = name;
        this.value = value;
        this.id = id;
    }

}
