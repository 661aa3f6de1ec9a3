package ajnx.env;

import java.io.Serializable;

import ajnx.gateway.Gateway;
import ajnx.whitelist.ClassWhitelist;
import app.client.factory.ClientSetup;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.ReferenceData;

/**
 * A node of the network as the value builder sees it: a URI, a reference or a named value, whose
 * id is the node's URI (a named value's name).
 */
public class Environment implements OneTypedReference<Object> {

    private static final long serialVersionUID = 1L;

    private static Gateway defaultGateway;

    /**
     * The gateway of this process, which works on the contexts it is given; it has no endpoint of
     * its own.
     */
    public static synchronized Gateway getDefault() {
        if (defaultGateway == null) {
            defaultGateway = ClassWhitelist.createEngine(ClientSetup.createConfig(null, "<default environment>"));
        }
        return defaultGateway;
    }

    public static Environment of(final Object node) {
        return new Environment(node);
    }

    private final Object node;

    @Override
    public String getId() {
        if (node instanceof OneTypedReference) {
            return ((OneTypedReference<?>) node).getId();
        }
        if (node instanceof OneValue) {
            return ((OneValue<?>) node).getName();
        }
        return (String) node;
    }

    /**
     * The node's value at the path.
     */
    public OneValue<Serializable> child(final String path) {
        return new OneValueData(path, (Serializable) node);
    }

    @SuppressWarnings("unchecked")
    public <Type> OneTypedReference<Type> reference() {
        return (OneTypedReference<Type>) (OneTypedReference<?>) new ReferenceData(getId());
    }

    private Environment(final Object node) {
        this.node = node;
    }

}
