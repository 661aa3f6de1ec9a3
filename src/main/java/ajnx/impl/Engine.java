package ajnx.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.CommitCallback;
import ajnx.callbacks.LoadCallback;
import ajnx.callbacks.ResponseCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.ErrorHandler;
import ajnx.gateway.ReportingGateway;
import ajnx.reference.ValueTokenFactory;
import ajnx.results.AppendResult;
import ajnx.results.LoadResult;
import ajnx.session.Session;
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
import nx.remote.messages.v01.CommitMessageData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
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
public class Engine implements ReportingGateway {

    private final Session session;

    private final ErrorHandler errorHandler = (target, error, source) -> System.err
            .println("Connection [" + source + "] failed to send [" + target + "]: " + error);

    @Override
    public ErrorHandler errorHandler() {
        return errorHandler;
    }

    @Override
    public ValueInfo begin() {
        return session.getContext();
    }

    @Override
    public OneTypedReference<Object> reference(final String uri) {
        return new ReferenceData(uri);
    }

    @Override
    public ValueTokenFactory<Object> value(final Object value) {
        return new TokenValueFactory(this, value);
    }

    /**
     * The URI of a node given as a reference, an addressable, a reference of the network or a URI.
     */
    static String uriOf(final Object node) {
        if (node instanceof OneTypedReference) {
            return ((OneTypedReference<?>) node).getId();
        }
        if (node instanceof Addressable) {
            return ((Addressable) node).getAddress();
        }
        if (node instanceof Reference) {
            return ((Reference<?>) node).getUri();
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
                final EngineContext context = (EngineContext) (this.context != null ? this.context : begin());
                final String secret = this.secret;
                context.connection.send(Names.<RemoteMessage> of(
                        new ResolveMessageData(new Reference<Addressable>(uri), secret)),
                        new ResponseCallback<RemoteResponse>() {

                            @Override
                            public void onSuccess(final List<RemoteResponse> responses) {
                                if (!(responses.get(0) instanceof ResolveResponseData)) {
                                    callback.onFailure(new Exception("Cannot load [" + uri + "]: " + responses.get(0)));
                                    return;
                                }
                                final ResolveResponseData<?> response = (ResolveResponseData<?>) responses.get(0);
                                if (response.isSuccess) {
                                    final EngineContext.Node known = context.node(uri);
                                    context.store(response.versions, known == null ? null : known.parent, secret);
                                    callback.onSuccess(new LoadResult<Object>(reference(uri), context));
                                } else if (response.isUndefined) {
                                    callback.onFailure(new Exception("Node [" + uri + "] does not exist."));
                                } else {
                                    callback.onFailure(response.reportedError);
                                }
                            }

                            @Override
                            public void onFailure(final Throwable t) {
                                callback.onFailure(t);
                            }
                        });
            }
        };
    }

    /**
     * A named value becomes the child of its name, a token the child of its identification; any
     * other value gets a new random name.
     */
    static String nameOf(final Object value) {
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
                if (context == null || context.node(parent) == null) {
                    callback.onFailure(new Exception("Cannot append to [" + parent + "], which is not loaded in the context."));
                    return;
                }
                if (!(value instanceof Serializable)) {
                    callback.onFailure(new IllegalArgumentException("Cannot append [" + value + "], which is not Serializable."));
                    return;
                }
                final String uri = parent + "/" + nameOf(value);
                context.add(uri, parent, (Serializable) value);
                callback.onSuccess(new AppendResult<Type>((OneTypedReference<Type>) reference(uri), context));
            }
        };
    }

    @Override
    public Get get(final Object node) {
        final String uri = uriOf(node);
        return context -> {
            final EngineContext.Node known = ((EngineContext) context).node(uri);
            return known == null ? null : known.value;
        };
    }

    @Override
    public NodeOf nodeOf(final Object node) {
        final String uri = uriOf(node);
        return () -> context -> {
            final EngineContext.Node known = ((EngineContext) context).node(uri);
            return known == null ? new ArrayList<String>() : new ArrayList<String>(known.children);
        };
    }

    @Override
    public Commit commit(final ValueInfo valueInfo) {
        final EngineContext context = (EngineContext) valueInfo;
        return callback -> {
            final List<String> uris = context.changed();
            if (uris.isEmpty()) {
                callback.onSuccess();
                return;
            }
            final List<RemoteMessage> messages = new ArrayList<RemoteMessage>();
            for (final String uri : uris) {
                final EngineContext.Node node = context.node(uri);
                messages.add(new CommitMessageData(new ChainedVersionData(uri, node.index + 1, node.value),
                        new RelativeVersionData(new AddressableValue(node.parent, null), 0), context.secretFor(uri)));
            }
            context.connection.send(messages, new ResponseCallback<RemoteResponse>() {

                @Override
                public void onSuccess(final List<RemoteResponse> responses) {
                    for (int i = 0; i < uris.size(); i++) {
                        final RemoteResponse response = responses.get(i);
                        if (!(response instanceof CommitResponse)
                                || ((CommitResponse) response).outcome != Outcome.COMMITTED
                                        && ((CommitResponse) response).outcome != Outcome.DONE) {
                            callback.onFailure(new Exception("Commit of [" + uris.get(i) + "] failed: " + response));
                            return;
                        }
                        context.committed(uris.get(i));
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailure(final Throwable t) {
                    callback.onFailure(t);
                }
            });
        };
    }

    public Engine(final Session session) {
        super();
        this.session = session;
    }

}
