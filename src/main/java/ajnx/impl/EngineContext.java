package ajnx.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import de.mxro.server.CompletionCallback;
import nx.core.utils.lighttree.TreeNode;
import nx.remote.RemoteConnection;
import nx.sync.nodes.v01.VersionedNode;

/**
 * The nodes an engine loaded or changed in one context, and the connection of the context.
 */
public class EngineContext implements ValueInfo {

    final Engine engine;

    final RemoteConnection connection;

    private final Map<String, Node> nodes = new HashMap<String, Node>();

    private final List<String> changed = new ArrayList<String>();

    /**
     * A node as the context knows it: its value, the index of its version (-1 before its first
     * commit), its parent, the secret it was loaded with and its children.
     */
    static class Node {
        final String uri;
        final String parent;
        Serializable value;
        int index;
        String secret;
        final List<String> children = new ArrayList<String>();

        Node(final String uri, final String parent, final Serializable value, final int index) {
            this.uri = uri;
            this.parent = parent;
            this.value = value;
            this.index = index;
        }
    }

    @Override
    public Gateway gateway() {
        return engine;
    }

    /**
     * Closes the connection of the context.
     */
    public void close(final CompletionCallback callback) {
        connection.close(callback);
    }

    synchronized Node node(final String uri) {
        return nodes.get(uri);
    }

    /**
     * Keeps the loaded tree's nodes, replacing what the context knew of them.
     */
    synchronized void store(final TreeNode<VersionedNode> tree, final String parent, final String secret) {
        final String uri = tree.value().node().getAddress();
        final Node node = new Node(uri, parent, tree.value().version().getValue(), tree.value().version().getIndex());
        node.secret = secret;
        nodes.put(uri, node);
        for (final TreeNode<VersionedNode> child : tree.children()) {
            node.children.add(child.value().node().getAddress());
            store(child, uri, null);
        }
    }

    /**
     * A new node under the parent, to be committed.
     */
    synchronized void add(final String uri, final String parent, final Serializable value) {
        nodes.put(uri, new Node(uri, parent, value, -1));
        nodes.get(parent).children.add(uri);
        changed.add(uri);
    }

    synchronized List<String> changed() {
        return new ArrayList<String>(changed);
    }

    synchronized void committed(final String uri) {
        nodes.get(uri).index++;
        changed.remove(uri);
    }

    /**
     * The secret the node, or the nearest of its parents, was loaded with.
     */
    synchronized String secretFor(final String uri) {
        for (Node node = nodes.get(uri); node != null; node = nodes.get(node.parent)) {
            if (node.secret != null) {
                return node.secret;
            }
        }
        return null;
    }

    public EngineContext(final Engine engine, final RemoteConnection connection) {
        super();
        this.engine = engine;
        this.connection = connection;
    }

}
