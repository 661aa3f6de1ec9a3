/*
 * Serves as the gateway of a session. Nodes are loaded into an EngineContext by sending resolve
 * messages over the context's connection, then appended to or set inside that context, and later
 * sent to the server as versioned commit messages. Every node is addressed by URI, derived by
 * uriOf from a reference, an addressable or a plain string. Loads, appends and sets work on the
 * context's node table (value, parent, children, index). Commit, run, refresh and flush hand their
 * final step to the context's execute. Each request builder pairs a new request with a new
 * operation factory bound to this engine.
 */
package ajnx.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.CommitCallback;
import ajnx.callbacks.EventCallback;
import ajnx.callbacks.ListCallback;
import ajnx.callbacks.LoadCallback;
import ajnx.callbacks.ResponseCallback;
import ajnx.core.ValueInfo;
import ajnx.dsl.PrivateDsl;
import ajnx.event.UnauthorizedEvent;
import ajnx.events.ListEvent;
import ajnx.events.SuccessEvent;
import ajnx.gateway.ErrorHandler;
import ajnx.gateway.ReportingGateway;
import ajnx.handlers.SeedNodeCallback;
import ajnx.reference.ValueTokenFactory;
import ajnx.requests.ChildListRequest;
import ajnx.requests.ChildRequest;
import ajnx.requests.HandlerRequest;
import ajnx.requests.IndexRequest;
import ajnx.requests.MapRequest;
import ajnx.requests.MapValueRequest;
import ajnx.requests.MonitoringBaseRequest;
import ajnx.requests.MonitoringOperation;
import ajnx.requests.MonitoringRequest;
import ajnx.requests.NodeListRequest;
import ajnx.requests.NodeRequest;
import ajnx.requests.QueryDetails;
import ajnx.requests.QueryInfo;
import ajnx.requests.RequestInfo;
import ajnx.requests.ShutdownRequest;
import ajnx.requests.TypedObjectRequest;
import ajnx.results.AppendResult;
import ajnx.results.LoadResult;
import ajnx.results.LoadedNode;
import ajnx.results.Result;
import ajnx.session.Session;
import app.callbacks.LookupCallback;
import app.events.CompletedEvent;
import app.events.NotFoundEvent;
import app.events.ValueFound;
import app.filters.Filter;
import app.results.LoadedResult;
import app.results.UndefinedResult;
import app.utils.Names;
import nx.auth.Tokens;
import nx.auth.v01.Token;
import nx.core.Addressable;
import nx.core.decorators.v01.AddressableValue;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory.CommitResponse;
import nx.remote.messages.ResponseFactory.Outcome;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.seed.v01.SeedFailureResponse;
import nx.remote.messages.seed.v01.SeedRequestData;
import nx.remote.messages.seed.v01.SeededResponse;
import nx.remote.messages.v01.CommitMessageData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;
import one.core.nodes.OneToken;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;
import one.engine.nx.nodes.v01.ReferenceData;

/**
 * The gateway of a session: loads nodes from the server behind the session's endpoint into
 * contexts, changes them there and commits the changes.
 */
public class Engine implements ReportingGateway, PrivateDsl {

    /**
     * The session supplies contexts through begin and the name used as the default scope.
     */
    private final Session session;

    /**
     * The context passed last to registerNode. It is read and written only while holding this
     * engine's monitor.
     */
    private ValueInfo registered;

    /**
     * This handler only prints the target, source and error to standard error; it neither rethrows
     * nor retries.
     */
    private final ErrorHandler errorHandler = (target, error, source) -> System.err
            .println("Connection [" + source + "] failed to send [" + target + "]: " + error);

    @Override
    public ErrorHandler errorHandler() {
        return errorHandler;
    }

    /**
     * Synchronized so that defaultNode, which reads under the same lock, sees the registration. A
     * later call replaces the earlier context.
     */
    @Override
    public synchronized void registerNode(final ValueInfo node) {
        registered = node;
    }

    /**
     * The default node is the context registered last, or a new one before any is.
     */
    @Override
    public Settings settings() {
        return new Settings() {

            @Override
            public ValueInfo defaultNode() {
                synchronized (Engine.this) {
                    // A context made by begin here is not stored, so each call made before any
                    // registration asks the session again.
                    return registered != null ? registered : begin();
                }
            }

            @Override
            public String getDefaultScope() {
                // Read from the session's state on every call rather than kept.
                return session.getState().getName();
            }
        };
    }

    @Override
    public Context getContext() {
        // Each getSettings call builds a new Settings view over this engine, which shares the
        // registered context.
        return this::settings;
    }

    /**
     * Each builder below pairs a new request with a new operation factory bound to this engine;
     * the factory makes the operation from the request's statement.
     */
    public <Type> MapRequest<Type> map(final Object node) {
        return new MapRequest<Type>(node, this, new MapOperationFactory(this));
    }

    public <Type> MapValueRequest<Type> mapValue(final Object node) {
        return new MapValueRequest<Type>(node, this, new MapValueOperationFactory(this));
    }

    public <Type> ChildRequest<Type> child(final Object node) {
        return new ChildRequest<Type>(node, this, new ChildOperationFactory(this));
    }

    public <Type> ChildListRequest<Type> childList(final Object node) {
        return new ChildListRequest<Type>(node, this, new ChildListOperationFactory(this));
    }

    public NodeRequest<Object> node(final Object node) {
        return new NodeRequest<Object>(node, this, new NodeOperationFactory(this));
    }

    public NodeListRequest<Object> nodeList(final Object node) {
        return new NodeListRequest<Object>(node, this, new NodeListOperationFactory(this));
    }

    public IndexRequest index(final Object node) {
        return new IndexRequest(node, this, new IndexOperationFactory(this));
    }

    public HandlerRequest handler(final ValueInfo node) {
        return new HandlerRequest(node, this, new HandlerOperationFactory(this));
    }

    public ShutdownRequest shutdown(final ValueInfo node) {
        return new ShutdownRequest(node, this, new ShutdownOperationFactory(this));
    }

    public TypedObjectRequest typedGet(final Object node, final boolean typedFlag) {
        // The flag is passed to the request unchanged.
        return new TypedObjectRequest(node, typedFlag, this, new TypedGetOperationFactory(this));
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public Predicate<ValueInfo> isLoaded(final Object node) {
        final String uri = uriOf(node);
        // The URI is derived once, when the predicate is made. Testing casts the context to
        // EngineContext, so any other ValueInfo type throws ClassCastException.
        return context -> ((EngineContext) context).node(uri) != null;
    }

    @Override
    public ValueInfo begin() {
        return session.getContext();
    }

    @Override
    public OneTypedReference<Object> reference(final String uri) {
        // Only wraps the URI in a reference; nothing is loaded or checked.
        return new ReferenceData(uri);
    }

    @Override
    public ValueTokenFactory<Object> value(final Object value) {
        return new TokenValueFactory(this, value);
    }

    /**
     * The URI of a node given as a reference, an addressable (a reference of the network too) or a
     * URI.
     */
    public static String uriOf(final Object node) {
        // Checked in this order. A value that is neither a reference nor an addressable is cast to
        // String, so other types throw ClassCastException, and null comes back as null.
        if (node instanceof OneTypedReference) {
            return ((OneTypedReference<?>) node).getId();
        }
        if (node instanceof Addressable) {
            return ((Addressable) node).getUri();
        }
        return (String) node;
    }

    @Override
    public Load load(final Object node) {
        final String uri = uriOf(node);
        return new Load() {
            String secret;
            ValueInfo context;

            @Override
            public Load withSecret(final String secret) {
                this.secret = secret;
                return this;
            }

            @Override
            public Load in(final ValueInfo context) {
                this.context = context;
                return this;
            }

            @Override
            public void and(final LoadCallback callback) {
                // With no context given, load begins one of its own. The caller reaches it through
                // the valueInfo of the LoadResult.
                final EngineContext context = (EngineContext) (this.context != null ? this.context : begin());
                final EngineContext.Node appended = context.node(uri);
                if (appended != null && appended.index < 0) {
                    // appended in this context and not committed yet: the server does not hold it
                    callback.onSuccess(new LoadResult<Object>(reference(uri), context));
                    return;
                }
                // A missing or empty secret falls back to the one the context holds for the URI.
                // The secret chosen here is also the one stored with the loaded versions.
                final String secret = this.secret == null || this.secret.isEmpty() ? context.secretFor(uri) : this.secret;
                context.send(Names.<RemoteMessage> of(
                        new ResolveMessageData(new Reference<Addressable>(uri), secret)),
                        new ResponseCallback<RemoteResponse>() {

                            @Override
                            public void onSuccess(final List<RemoteResponse> responses) {
                                // One resolve message is sent, so only the first response is read.
                                // An unauthorized answer passes on its cause, which the then and
                                // app-callback forms route to onUnauthorized when it is a
                                // RemoteInvalidAuthorizationCause.
                                if (responses.get(0) instanceof UnauthorizedRequestResponseData) {
                                    callback.onFailure(((UnauthorizedRequestResponseData) responses.get(0)).cause);
                                    return;
                                }
                                if (!(responses.get(0) instanceof ResolveResponseData)) {
                                    callback.onFailure(new Exception("Cannot load [" + uri + "]: " + responses.get(0)));
                                    return;
                                }
                                final ResolveResponseData<?> response = (ResolveResponseData<?>) responses.get(0);
                                if (response.isSuccess) {
                                    final EngineContext.Node known = context.node(uri);
                                    // The node keeps the parent the context already knows for it.
                                    // Otherwise the parent is the URI cut at its last slash, so a
                                    // first load of "a/b/c" stores it under "a/b".
                                    context.store(response.versions, known == null ? uri.substring(0, uri.lastIndexOf('/')) : known.parent, secret);
                                    callback.onSuccess(new LoadResult<Object>(reference(uri), context));
                                } else if (response.isUndefined) {
                                    // An undefined node is not recorded on the context as a
                                    // failure; only the callback hears of it, as NotFound.
                                    callback.onFailure(new NotFound(uri));
                                } else {
                                    // Server-reported errors and transport failures are both
                                    // recorded on the context through failed before the callback
                                    // is told.
                                    context.failed(response.reportedError);
                                    callback.onFailure(response.reportedError);
                                }
                            }

                            @Override
                            public void onFailure(final Throwable t) {
                                context.failed(t);
                                callback.onFailure(t);
                            }
                        });
            }

            @Override
            public void then(final LookupCallback callback) {
                // NotFound maps to onNotFound, a RemoteInvalidAuthorizationCause to
                // onUnauthorized, and any other failure to onError.
                and(new LoadCallback() {

                    @Override
                    public void onSuccess(final LoadResult<Object> result) {
                        callback.onFound(new ValueFound<Object>(result.reference(), result.valueInfo()));
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        if (error instanceof NotFound) {
                            callback.onNotFound(new NotFoundEvent());
                        } else if (error instanceof RemoteInvalidAuthorizationCause) {
                            callback.onUnauthorized(new UnauthorizedEvent(uri, error));
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }

            @Override
            public void and(final app.callbacks.LoadCallback callback) {
                // The context is fixed before loading, so onUndefined can report it even when the
                // caller gave none. Calling in also stores it on this builder, so a later call on
                // the same builder reuses it.
                final ValueInfo context = this.context != null ? this.context : begin();
                in(context).and(new LoadCallback() {

                    @Override
                    public void onSuccess(final LoadResult<Object> result) {
                        callback.onLoaded(new LoadedResult<Object>(result.reference(), result.valueInfo()));
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        if (error instanceof NotFound) {
                            callback.onUndefined(new UndefinedResult(context));
                        } else if (error instanceof RemoteInvalidAuthorizationCause) {
                            callback.onUnauthorized(new UnauthorizedEvent(uri, error));
                        } else {
                            callback.onFailure(error);
                        }
                    }
                });
            }
        };
    }

    /**
     * A node that the server does not hold.
     */
    private static class NotFound extends Exception {

        private static final long serialVersionUID = 1L;

        NotFound(final String uri) {
            super("Node [" + uri + "] does not exist.");
        }
    }

    /**
     * Runs the task once no batch of the context is out.
     */
    private static void whenIdle(final EngineContext context, final Runnable task) {
        context.execute(task);
    }

    /**
     * The loads of the context run as they are made; the callback is told once they all answered.
     */
    @Override
    public Run run(final ValueInfo context) {
        // The completion is handed to the context's execute rather than called at once; refresh
        // and flush below differ only in the callback they tell.
        return callback -> whenIdle((EngineContext) context, () -> callback.onComplete(new CompletedEvent()));
    }

    /**
     * The callback is told once the context has caught up with the server: nothing of it is out.
     */
    @Override
    public Refresh refresh(final ValueInfo context) {
        return callback -> whenIdle((EngineContext) context, () -> callback.onResult(new Result()));
    }

    /**
     * The callback is told once nothing of the context is out.
     */
    @Override
    public Flush flush(final ValueInfo context) {
        return callback -> whenIdle((EngineContext) context, callback::onSuccess);
    }

    /**
     * The node in the context, at its address with its value.
     */
    @Override
    public Get resolve(final Object node) {
        final String uri = uriOf(node);
        // The stored value must be Serializable or the cast throws. A node not loaded in the
        // context gives an AddressableValue with a null value.
        return context -> new AddressableValue(uri, (Serializable) get(uri).in(context));
    }

    /**
     * A named value becomes the child of its name, a token the child of its identification; any
     * other value gets a new random name.
     */
    static String nameOf(final Object value) {
        // The name becomes the last segment of the child's URI. For example, a named value "x"
        // appended to "p" becomes "p/x", while a plain string is named by Tokens.generate.
        if (value instanceof OneValue) {
            return ((OneValue<?>) value).getName();
        }
        if (value instanceof OneToken) {
            return ((OneToken) value).getToken().getIdentification();
        }
        if (value instanceof Token) {
            return ((Token) value).getIdentification();
        }
        return Tokens.generate();
    }

    @Override
    public Append append(final Object value) {
        return new Append() {
            String parent;
            ValueInfo context;

            @Override
            public Append to(final Object node) {
                this.parent = uriOf(node);
                return this;
            }

            @Override
            public Append in(final ValueInfo context) {
                this.context = context;
                return this;
            }

            @SuppressWarnings("unchecked")
            @Override
            public <Type> void and(final AppendCallback<Type> callback) {
                final EngineContext context = (EngineContext) this.context;
                // The parent must already be in an explicitly given context. Unlike load, append
                // never begins a context, so a missing one fails here.
                if (context == null || context.node(parent) == null) {
                    callback.onFailure(new Exception("Cannot append to [" + parent + "], which is not loaded in the context."));
                    return;
                }
                if (!(value instanceof Serializable)) {
                    callback.onFailure(new IllegalArgumentException("Cannot append [" + value + "], which is not Serializable."));
                    return;
                }
                // For example, parent "p" and a token identified as "t1" give the child URI
                // "p/t1".
                final String uri = parent + "/" + nameOf(value);
                // The callback is told synchronously, right after add returns; this method itself
                // sends nothing to the server.
                context.add(uri, parent, (Serializable) value);
                // The result's value is the appended object itself, cast unchecked to the
                // callback's type.
                callback.onSuccess(new AppendResult<Type>((OneTypedReference<Type>) reference(uri), context, (Type) value));
            }
        };
    }

    @Override
    public Get get(final Object node) {
        final String uri = uriOf(node);
        return context -> {
            final EngineContext.Node known = ((EngineContext) context).node(uri);
            // Null is returned both for a node missing from the context and for a node whose value
            // is null.
            return known == null ? null : known.value;
        };
    }

    @Override
    public NodeOf nodeOf(final Object node) {
        final String uri = uriOf(node);
        return () -> context -> {
            final EngineContext.Node known = ((EngineContext) context).node(uri);
            // A copy is returned, so callers can change the list without touching the context's
            // children.
            return known == null ? new ArrayList<String>() : new ArrayList<String>(known.children);
        };
    }

    @Override
    public Commit commit(final ValueInfo valueInfo) {
        final EngineContext context = (EngineContext) valueInfo;
        return callback -> {
            // The changed list is read only when the queued task runs, not when commit is called,
            // so changes made in between are included.
            whenIdle(context, () -> sendChanges(context, callback));
        };
    }

    /**
     * Sends the versions of the nodes changed in the context.
     */
    private void sendChanges(final EngineContext context, final CommitCallback callback) {
        final List<String> uris = context.changed();
        // With no changes, the commit succeeds without sending any message.
        if (uris.isEmpty()) {
            callback.onSuccess();
            return;
        }
        final List<RemoteMessage> messages = new ArrayList<RemoteMessage>();
        for (final String uri : uris) {
            final EngineContext.Node node = context.node(uri);
            // Each changed node becomes one commit message carrying version index + 1, its value
            // and its statement. The message is relative to the node's parent and carries the
            // secret the context holds for the node. For example, a node at index 3 is committed
            // as version 4.
            messages.add(new CommitMessageData(new ChainedVersionData(uri, node.index + 1, node.value, node.statement),
                    new RelativeVersionData(new AddressableValue(node.parent, null), 0), context.secretFor(uri)));
        }
        context.send(messages, new ResponseCallback<RemoteResponse>() {

            @Override
            public void onSuccess(final List<RemoteResponse> responses) {
                // Responses are matched to URIs by position, in the order the messages were built.
                // Both COMMITTED and DONE count as success.
                for (int i = 0; i < uris.size(); i++) {
                    final RemoteResponse response = responses.get(i);
                    if (!(response instanceof CommitResponse)
                            || ((CommitResponse) response).outcome != Outcome.COMMITTED
                                    && ((CommitResponse) response).outcome != Outcome.DONE) {
                        // The first bad response ends the loop. URIs before it stay marked
                        // committed, later ones are left unmarked, and the context records the
                        // failure.
                        final Exception failure = new Exception("Commit of [" + uris.get(i) + "] failed: " + response);
                        context.failed(failure);
                        callback.onFailure(failure);
                        return;
                    }
                    context.committed(uris.get(i));
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(final Throwable t) {
                context.failed(t);
                callback.onFailure(t);
            }
        });
    }

    @Override
    public SetValue setValue(final Object node) {
        final String uri = uriOf(node);
        return new SetValue() {
            Object value;
            EngineContext context;

            @Override
            public SetValue to(final Object value) {
                this.value = value;
                return this;
            }

            @Override
            public SetValue in(final ValueInfo context) {
                this.context = (EngineContext) context;
                // The value is written into the context as soon as in is called, so to must be
                // called first. A value that is not Serializable throws ClassCastException here.
                this.context.set(uri, (Serializable) value);
                return this;
            }

            @Override
            public void and(final EventCallback<Object> callback) {
                // Commits every change of the stored context, not only this node's, and relays the
                // outcome as a SuccessEvent or a failure.
                commit(context).and(new CommitCallback() {

                    @Override
                    public void onSuccess() {
                        callback.onSuccess(new SuccessEvent<Object>());
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        callback.onFailure(error);
                    }
                });
            }
        };
    }

    /**
     * The named value of the address's last segment.
     */
    @Override
    public Wrap wrap(final Object value) {
        // For example, the address "a/b/c" names the value "c".
        return uri -> value(value).createValue(uri.substring(uri.lastIndexOf('/') + 1));
    }

    @Override
    public MonitoringRequest monitor(final Object node) {
        final String uri = uriOf(node);
        // The operation gets the URI derived here and the statement cast to MonitoringBaseRequest.
        return new MonitoringRequest(node, this,
                statement -> new MonitoringOperation(uri, (MonitoringBaseRequest) statement));
    }

    /**
     * The references that the node's children in the context hold, those to the target if one is
     * given and that the filter accepts if one is given.
     */
    private List<OneTypedReference<Object>> referencesOf(final String uri, final String target,
            final Filter<Object> filter, final ValueInfo context) {
        final List<OneTypedReference<Object>> references = new ArrayList<OneTypedReference<Object>>();
        for (final String child : nodeOf(uri).children().resolve(context)) {
            final Object value = get(child).in(context);
            // Children holding either kind of reference are kept, and children holding any other
            // value are skipped.
            if (!(value instanceof OneTypedReference) && !(value instanceof Reference)) {
                continue;
            }
            // The kept reference is rebuilt from its URI, so the target and filter see a new
            // reference rather than the stored object.
            final OneTypedReference<Object> reference = reference(uriOf(value));
            // The target is compared by URI. A null target or a null filter lets every reference
            // through.
            if ((target == null || target.equals(reference.getId())) && (filter == null || filter.accepts(reference))) {
                references.add(reference);
            }
        }
        return references;
    }

    /**
     * The result of the request is told what happens in the request's context.
     */
    public void listen(final RequestInfo request) {
        ((EngineContext) request.getCallback()).listen(new ListenerAdapter(this, request));
    }

    /**
     * The result of the query is told what happens in the query's context, until it is closed.
     */
    public void listen(final QueryInfo query) {
        ((EngineContext) query.getQueryCallback()).listen(new StreamListenerAdapter(this, query));
    }

    /**
     * The result of the query is told what happens in the query's context, until it is closed.
     */
    public void listen(final QueryDetails query) {
        ((EngineContext) query.getDetailCallback()).listen(new ServiceListenerAdapter(this, query));
    }

    /**
     * The node under which the seeds of the type stand: the type is its URI.
     */
    public Object resolveSeedType(final String seedType) {
        return reference(seedType);
    }

    /**
     * Asks the seed service behind the context's connection for a new seed of the type, then loads
     * the seed's node into the context.
     */
    public void seed(final String seedType, final ValueInfo cache, final SeedNodeCallback callback) {
        // The loader is given the callback and the cache context. It is then fed either the seed
        // id or a failure, taken from the first response only.
        final SeedNodeLoader loader = new SeedNodeLoader(this, callback, cache);
        ((EngineContext) cache).send(Names.<RemoteMessage> of(new SeedRequestData(seedType)),
                new ResponseCallback<RemoteResponse>() {

                    @Override
                    public void onSuccess(final List<RemoteResponse> responses) {
                        if (responses.get(0) instanceof SeededResponse) {
                            loader.onSeedCreated(seedType, ((SeededResponse) responses.get(0)).seedId);
                        } else if (responses.get(0) instanceof SeedFailureResponse) {
                            loader.onFailure(((SeedFailureResponse) responses.get(0)).failure);
                        } else {
                            loader.onFailure(new Exception("Cannot seed [" + seedType + "]: " + responses.get(0)));
                        }
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        loader.onFailure(t);
                    }
                });
    }

    /**
     * Selects a node to load, or a child of it.
     */
    public Select select(final Object node) {
        // The URI is fixed here. The cache stays null until withCache is called, so a load without
        // it begins a new context.
        return new Select(uriOf(node));
    }

    public class Select implements ajnx.gateway.Gateway.Select {

        private final String uri;

        /**
         * The context that load uses. child copies the current value, so a later withCache on this
         * selection does not reach children made before it.
         */
        private ValueInfo cache;

        @Override
        public References references() {
            return new References() {
                String target;
                Filter<Object> filter;

                @Override
                public References linkingTo(final Object node) {
                    target = uriOf(node);
                    return this;
                }

                @Override
                public References filter(final Filter<Object> filter) {
                    this.filter = filter;
                    return this;
                }

                @Override
                public ListQuery in(final ValueInfo context) {
                    // The callback is told synchronously from what the context holds. Nothing is
                    // loaded, so a node absent from the context gives an empty list.
                    return callback -> callback
                            .onSuccess(new ListEvent<OneTypedReference<Object>>(referencesOf(uri, target, filter, context)));
                }
            };
        }

        @Override
        public Uris linkUris() {
            return context -> {
                final List<String> uris = new ArrayList<String>();
                // The same rules as references, with neither a target nor a filter, keeping only
                // each reference's URI.
                for (final OneTypedReference<Object> reference : referencesOf(uri, null, null, context)) {
                    uris.add(reference.getId());
                }
                return uris;
            };
        }

        public Select child(final String key) {
            // For example, select("a").child("b") selects "a/b" with the same cache.
            return new Select(uri + "/" + key).withCache(cache);
        }

        public Select withCache(final ValueInfo cache) {
            this.cache = cache;
            return this;
        }

        public void load(final ajnx.handlers.LoadCallback callback) {
            // With a null cache, load begins a new context and reports it through the result's
            // valueInfo.
            Engine.this.load(uri).in(cache).and(new LoadCallback() {

                @Override
                public void onSuccess(final LoadResult<Object> result) {
                    callback.onLoaded(new LoadedNode<Object>(result.reference(), result.valueInfo()));
                }

                @Override
                public void onFailure(final Throwable error) {
                    callback.onFailure(error);
                }
            });
        }

        Select(final String uri) {
            this.uri = uri;
        }
    }

    public Engine(final Session session) {
        super();
        this.session = session;
    }

}
