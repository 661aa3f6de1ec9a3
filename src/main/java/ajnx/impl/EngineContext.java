package ajnx.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ajnx.callbacks.ResponseCallback;
import ajnx.client.DataListener;
import ajnx.client.ServiceListener;
import ajnx.client.StreamListener;
import ajnx.core.Query;
import ajnx.core.ValueInfo;
import ajnx.events.DataUpdateContext;
import ajnx.events.EventData;
import ajnx.gateway.Gateway;
import de.mxro.server.CompletionCallback;
import nx.core.decorators.v01.AddressableValue;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.utils.lighttree.TreeNode;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.sync.nodes.v01.VersionedNode;

/**
 * The nodes an engine loaded or changed in one context, the connection of the context, the work
 * that waits until the context is idle, and the listeners told what happens to the nodes.
 */
public class EngineContext implements ValueInfo, java.util.concurrent.Executor {

    final Engine engine;

    final RemoteConnection connection;

    private final Map<String, Node> nodes = new HashMap<String, Node>();

    private final List<String> changed = new ArrayList<String>();

    private final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();

    private final List<IdleListener> idleListeners = new CopyOnWriteArrayList<IdleListener>();

    private int inFlight = 0;

    /**
     * Work that waits until no batch of the context is out.
     */
    final TaskQueue tasks;

    public interface IdleListener {
        public void onIdle();
    }

    /**
     * Runs the context's batches; it is busy while one is out.
     */
    public interface Executor {
        public void addListener(IdleListener listener);

        public boolean isBusy();
    }

    public interface Core {
        public Executor getExecutor();
    }

    private final Executor executor = new Executor() {

        @Override
        public void addListener(final IdleListener listener) {
            idleListeners.add(listener);
        }

        @Override
        public boolean isBusy() {
            synchronized (EngineContext.this) {
                return inFlight > 0;
            }
        }
    };

    public Core getCore() {
        return () -> executor;
    }

    void schedule(final Runnable task) {
        task.run();
    }

    /**
     * Runs the task once no batch of the context is out.
     */
    @Override
    public void execute(final Runnable task) {
        synchronized (tasks.tasks) {
            tasks.post(task);
        }
        tasks.drain();
    }

    /**
     * Sends the batch; once it is answered and no other batch is out, the context is idle.
     */
    void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
        synchronized (this) {
            inFlight++;
        }
        connection.send(messages, new ResponseCallback<RemoteResponse>() {

            @Override
            public void onSuccess(final List<RemoteResponse> responses) {
                callback.onSuccess(responses);
                answered();
            }

            @Override
            public void onFailure(final Throwable t) {
                callback.onFailure(t);
                answered();
            }
        });
    }

    private void answered() {
        final boolean idle;
        synchronized (this) {
            idle = --inFlight == 0;
        }
        if (idle) {
            for (final IdleListener listener : idleListeners) {
                listener.onIdle();
            }
        }
    }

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
        ModifyingStatement statement;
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

    @Override
    public Query getQuery() {
        return new ContextQuery(this);
    }

    /**
     * Closes the connection of the context; listeners that wait for it are told once it is closed.
     */
    public void close(final CompletionCallback callback) {
        connection.close(new CompletionCallback() {

            @Override
            public void onSuccess() {
                for (final DataListener listener : listeners) {
                    if (listener instanceof ServiceListener) {
                        ((ServiceListener) listener).onClosed();
                    } else if (listener instanceof StreamListener) {
                        ((StreamListener) listener).onClosed();
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(final Throwable t) {
                failed(t);
                callback.onFailure(t);
            }
        });
    }

    /**
     * The listener is told from now on what happens to the nodes of the context.
     */
    void listen(final DataListener listener) {
        listeners.add(listener);
        listener.onReady();
    }

    void failed(final Throwable error) {
        for (final DataListener listener : listeners) {
            listener.onFailure(error);
        }
    }

    private void updated(final Node node) {
        for (final DataListener listener : listeners) {
            listener.onUpdate(new DataUpdateContext(node.uri, String.valueOf(node.value)));
        }
    }

    synchronized Node node(final String uri) {
        return nodes.get(uri);
    }

    /**
     * Keeps the loaded tree's nodes, replacing what the context knew of them.
     */
    synchronized void store(final TreeNode<VersionedNode> tree, final String parent, final String secret) {
        final String uri = tree.value().node().getUri();
        final Node node = new Node(uri, parent, tree.value().version().getValue(), tree.value().version().getIndex());
        node.secret = secret;
        nodes.put(uri, node);
        updated(node);
        for (final TreeNode<VersionedNode> child : tree.children()) {
            node.children.add(child.value().node().getUri());
            store(child, uri, null);
        }
    }

    /**
     * A new node under the parent, to be committed as appended there.
     */
    synchronized void add(final String uri, final String parent, final Serializable value) {
        nodes.put(uri, new Node(uri, parent, value, -1));
        nodes.get(uri).statement = new ManagedAppendStatement(
                new AppendStatement(new AddressableValue(uri, value), new AddressableValue(parent, null)));
        nodes.get(parent).children.add(uri);
        changed.add(uri);
        updated(nodes.get(uri));
    }

    /**
     * A new value of a loaded node, to be committed as put there.
     */
    synchronized void set(final String uri, final Serializable value) {
        final Node node = nodes.get(uri);
        if (node == null) {
            throw new IllegalStateException("Cannot set the value of [" + uri + "], which is not loaded in the context.");
        }
        node.value = value;
        node.statement = new ManagedPutStatement(new PutStatement(new AddressableValue(uri, value)));
        if (!changed.contains(uri)) {
            changed.add(uri);
        }
        updated(node);
    }

    synchronized List<String> changed() {
        return new ArrayList<String>(changed);
    }

    synchronized void committed(final String uri) {
        final Node node = nodes.get(uri);
        node.index++;
        changed.remove(uri);
        for (final DataListener listener : listeners) {
            listener.onEvent(new EventData("committed", uri, String.valueOf(node.value), uri + "#" + node.index));
        }
    }

    /**
     * The secret the node, or the nearest of its parents, was loaded with; the parent of a node the
     * context does not know is the address up to its last slash.
     */
    synchronized String secretFor(final String uri) {
        for (String at = uri; at != null;) {
            final Node node = nodes.get(at);
            if (node != null && node.secret != null) {
                return node.secret;
            }
            at = node != null ? node.parent : at.lastIndexOf('/') > 0 ? at.substring(0, at.lastIndexOf('/')) : null;
        }
        return null;
    }

    public EngineContext(final Engine engine, final RemoteConnection connection) {
        super();
        this.engine = engine;
        this.connection = connection;
        this.tasks = new TaskQueue(this);
    }

}
