package ajnx.gateway;

import java.util.List;
import java.util.function.Predicate;

import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.CommitCallback;
import ajnx.callbacks.EventCallback;
import ajnx.callbacks.ListCallback;
import ajnx.callbacks.LoadCallback;
import ajnx.callbacks.ResultCallback;
import ajnx.core.ValueInfo;
import ajnx.reference.ValueTokenFactory;
import ajnx.requests.MonitoringRequest;
import app.callbacks.CompletionCallback;
import app.callbacks.LookupCallback;
import app.callbacks.VoidCallback;
import app.filters.Filter;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

/**
 * Works with the nodes of a server in contexts: loads nodes into a context, appends values to them
 * and commits the changes. A node is given as a reference, an addressable or a URI.
 */
public interface Gateway extends GatewayBase {

    /**
     * A new context on the session's connection.
     */
    public ValueInfo begin();

    public OneTypedReference<Object> reference(String uri);

    /**
     * Turns the value into named values, references and tokens.
     */
    public ValueTokenFactory<Object> value(Object value);

    public Load load(Object node);

    public Append append(Object value);

    public Get get(Object node);

    public NodeOf nodeOf(Object node);

    public Commit commit(ValueInfo context);

    public Run run(ValueInfo context);

    public Flush flush(ValueInfo context);

    public Refresh refresh(ValueInfo context);

    /**
     * The node in a context, as an addressable value.
     */
    public Get resolve(Object node);

    /**
     * Whether the node is loaded in a context.
     */
    public Predicate<ValueInfo> isLoaded(Object node);

    /**
     * Sets the value of a node loaded in a context.
     */
    public SetValue setValue(Object node);

    /**
     * The value as a named value for the node at an address.
     */
    public Wrap wrap(Object value);

    /**
     * Looks at the node in a context at an interval and tells what changed.
     */
    public MonitoringRequest monitor(Object node);

    /**
     * The references that the children of a node loaded in a context hold.
     */
    public Select select(Object node);

    public Settings settings();

    public Context getContext();

    public interface Settings {

        /**
         * The context a statement without a node works in.
         */
        public ValueInfo defaultNode();

        /**
         * The scope of configurations that name none: the session's name.
         */
        public String getDefaultScope();

    }

    public interface Context {

        public Settings getSettings();

    }

    /**
     * Loads the node from the server, with the secret if one is given, into the context (a new
     * one if none is given).
     */
    public interface Load {

        public Load withSecret(String secret);

        public Load in(ValueInfo context);

        public void and(LoadCallback callback);

        /**
         * The callback is told whether the node was found, does not exist, or was refused.
         */
        public void then(LookupCallback callback);

        public void and(app.callbacks.LoadCallback callback);

    }

    /**
     * Appends the value to a node loaded in the context, as its last child.
     */
    public interface Append {

        public Append to(Object node);

        public Append in(ValueInfo context);

        public <Type> void and(AppendCallback<Type> callback);

    }

    public interface Run {

        public void then(CompletionCallback callback);

    }

    public interface Refresh {

        public void and(ResultCallback callback);

    }

    public interface Flush {

        public void then(VoidCallback callback);

    }

    public interface Get {

        /**
         * The value of the node in the context, or null if it is not loaded there.
         */
        public Object in(ValueInfo context);

    }

    public interface NodeOf {

        public Children children();

    }

    public interface Children {

        /**
         * The URIs of the node's children in the context.
         */
        public List<String> resolve(ValueInfo context);

    }

    /**
     * The value becomes the node's in the context; the callback is told once the context's changes
     * are committed.
     */
    public interface SetValue {

        public SetValue to(Object value);

        public SetValue in(ValueInfo context);

        public void and(EventCallback<Object> callback);

    }

    public interface Wrap {

        public OneValue<Object> at(String uri);

    }

    public interface Select {

        public References references();

        public Uris linkUris();

    }

    /**
     * The references held by the node's children, in the children's order; only those to a node,
     * or those the filter accepts, if given.
     */
    public interface References {

        public References linkingTo(Object node);

        public References filter(Filter<Object> filter);

        public ListQuery in(ValueInfo context);

    }

    public interface ListQuery {

        public void and(ListCallback<OneTypedReference<Object>> callback);

    }

    public interface Uris {

        public List<String> in(ValueInfo context);

    }

    /**
     * Sends the versions of the nodes changed in the context to the server.
     */
    public interface Commit {

        public void and(CommitCallback callback);

    }

}
