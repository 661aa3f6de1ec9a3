/*
 * Answers queries against an engine context. A query either finds or appends a child holding a
 * value, lists the children of a node the context already holds, or loads a node by reference.
 * Each query reads the context's node table, where an entry keeps a value and an ordered list of
 * child URIs, and acts through the context's engine with load, append and reference. ValueQuery
 * and ReferenceQuery are builders: their setters store state on the anonymous instance. Their
 * execute returns a Run that does the work only when it is handed a callback. Failures reach the
 * callback split into unauthorized, no-parent or generic errors.
 */
package ajnx.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ajnx.base.FullCallback;
import ajnx.base.ResultCallback;
import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.LoadCallback;
import ajnx.core.Query;
import ajnx.core.ValueInfo;
import ajnx.event.ImpossibleEvent;
import ajnx.event.NoParentEvent;
import ajnx.event.ReferenceEvent;
import ajnx.event.ResultEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.loader.PathHelper;
import ajnx.results.AppendResult;
import ajnx.results.LoadResult;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import one.core.nodes.OneTypedReference;

/**
 * The queries of an engine context.
 */
class ContextQuery implements Query {

    private final EngineContext context;

    /**
     * Text after the last slash, so "a/b/c" gives "c". A URI with no slash comes back whole,
     * because lastIndexOf gives -1 and the substring then starts at 0.
     */
    private static String lastSegment(final String uri) {
        return uri.substring(uri.lastIndexOf('/') + 1);
    }

    @Override
    public NodeQuery node(final Object node) {
        // The context argument plays no part: the reference depends only on the URI that
        // Engine.uriOf derives from the node.
        return context -> this.context.engine.reference(Engine.uriOf(node));
    }

    @Override
    public ValueQuery ofValue(final Object value) {
        return new ValueQuery() {
            OneTypedReference<?> node;
            String path;
            String name;

            @Override
            public ValueQuery reference(final OneTypedReference<?> node) {
                this.node = node;
                return this;
            }

            @Override
            public ValueQuery relativePath(final String path) {
                this.path = path;
                return this;
            }

            @Override
            public ValueQuery name(final String name) {
                this.name = name;
                return this;
            }

            @Override
            public Run<FullCallback> execute(final ValueInfo valueInfo) {
                // The node must be set through reference before execute, because its id is read
                // here. The parent is loaded first so its children are present in the context
                // before they are searched.
                final String uri = node.getId();
                // With a relative path, only the child at the resolved path counts as a match, and
                // a new child takes that path's last segment as its name.
                final String target = path == null ? null : PathHelper.resolve(node, path);
                return callback -> context.engine.load(uri).in(valueInfo).and(new LoadCallback() {

                    @Override
                    public void onSuccess(final LoadResult<Object> result) {
                        // Children are scanned in the context's order and the first match wins. A
                        // match needs the target (if set), the last segment equal to the name (if
                        // set), and a value equal by Objects.equals, so two null values match.
                        for (final String child : context.node(uri).children) {
                            if ((target == null || child.equals(target)) && (name == null || lastSegment(child).equals(name))
                                    && Objects.equals(context.node(child).value, value)) {
                                callback.onReference(new ReferenceEvent(context.engine.reference(child)));
                                return;
                            }
                        }
                        // Append only takes Serializable values, so any other value is reported as
                        // impossible here rather than as an append failure.
                        if (!(value instanceof Serializable)) {
                            callback.onImpossible(new ImpossibleEvent(value,
                                    "Value [" + value + "] cannot be stored under [" + uri + "]."));
                            return;
                        }
                        // A target takes precedence over a name. With neither, the value is
                        // appended as it is, and Engine.nameOf picks its child name.
                        final Object named = target != null ? context.engine.value(value).createValue(lastSegment(target))
                                : name != null ? context.engine.value(value).createValue(name) : value;
                        context.engine.append(named).to(uri).in(valueInfo).and(new AppendCallback<Object>() {

                            @Override
                            public void onSuccess(final AppendResult<Object> appended) {
                                callback.onReference(new ReferenceEvent(appended.reference()));
                            }

                            @Override
                            public void onFailure(final Throwable error) {
                                callback.onError(error);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        // Only authorization causes become onUnauthorized; every other failure,
                        // including a node that does not exist, goes to onError.
                        if (error instanceof RemoteInvalidAuthorizationCause) {
                            callback.onUnauthorized(new UnauthorizedEvent(value, error));
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }
        };
    }

    @Override
    public CachedQuery cached(final OneTypedReference<?> node) {
        // Works only from what the context already holds: no request is sent, and a node the
        // context has never loaded gives an empty list.
        return () -> new Values() {
            String name;

            @Override
            public Values filter(final String name) {
                this.name = name;
                return this;
            }

            @Override
            public List<String> execute(final ValueInfo valueInfo) {
                final List<String> values = new ArrayList<String>();
                final EngineContext.Node known = context.node(node.getId());
                if (known == null) {
                    return values;
                }
                for (final String child : known.children) {
                    // With a filter name set, only children whose last segment equals it are
                    // listed; for example "p/x" passes filter "x".
                    if (name != null && !lastSegment(child).equals(name)) {
                        continue;
                    }
                    final Object value = context.node(child).value;
                    // A child holding a reference adds the URI it points to, and any other child
                    // adds its own URI. For example, child "p/x" holding a reference to "q/y" adds
                    // "q/y".
                    values.add(value instanceof OneTypedReference ? ((OneTypedReference<?>) value).getId() : child);
                }
                return values;
            }
        };
    }

    @Override
    public ReferenceQuery byReference(final OneTypedReference<?> node) {
        return new ReferenceQuery() {

            @Override
            public ReferenceQuery filter(final String name) {
                return this;
            }

            @Override
            public Run<ResultCallback> execute(final ValueInfo valueInfo) {
                // Loads the node into the given context, and on success reports that context as
                // the result.
                return callback -> context.engine.load(node).in(valueInfo).and(new LoadCallback() {

                    @Override
                    public void onSuccess(final LoadResult<Object> result) {
                        callback.onResult(new ResultEvent<Object>(result.valueInfo()));
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        if (error instanceof RemoteInvalidAuthorizationCause) {
                            callback.onUnauthorized(new UnauthorizedEvent(node, error));
                        } else if (context.node(node.getId()) == null) {
                            callback.onNoParent(new NoParentEvent());
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }
        };
    }

    ContextQuery(final EngineContext context) {
        this.context = context;
    }

}
