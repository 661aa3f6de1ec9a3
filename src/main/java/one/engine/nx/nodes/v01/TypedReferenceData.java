package one.engine.nx.nodes.v01;

/**
 * A reference to a node whose value is of a known type.
 */
public class TypedReferenceData extends ReferenceData {

    private static final long serialVersionUID = 1L;

    public TypedReferenceData(final String id) {
        super(id);
    }

}
