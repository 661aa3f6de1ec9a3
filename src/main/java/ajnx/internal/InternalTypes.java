package ajnx.internal;

import java.util.ArrayList;
import java.util.List;

import nx.core.nodes.v01.Reference;

/**
 * The types of the network itself that travel as values, such as the references that name types.
 */
public class InternalTypes {

    public static List<Class<?>> list() {
        final List<Class<?>> types = new ArrayList<Class<?>>();
        types.add(Reference.class);
        return types;
    }

}
