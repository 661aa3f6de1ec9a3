package ajnx.values;

import io.nextweb.Link;
import io.nextweb.Node;
import one.engine.nx.nodes.v01.ReferenceData;

/**
 * Stands in for the host's conversion of values to store: a node or a link becomes a reference to
 * its URI; other values stay as they are.
 */
public final class ValueConverter {

    public static Object convert(final Object value) {
        if (value instanceof Node) {
            return new ReferenceData(((Node) value).getUri());
        }
        if (value instanceof Link) {
            return new ReferenceData(((Link) value).getUri());
        }
        return value;
    }

    private ValueConverter() {
    }

}
