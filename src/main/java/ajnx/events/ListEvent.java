package ajnx.events;

import java.util.List;

/**
 * The values a list query found, in order.
 */
public class ListEvent<Type> {

    private final List<Type> values;

    public List<Type> values() {
        return values;
    }

    public ListEvent(final List<Type> values) {
        this.values = values;
    }

}
