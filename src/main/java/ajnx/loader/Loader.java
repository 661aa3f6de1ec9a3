/*
 * Loads a node into a context and appends a node under a target, committing afterwards. store
 * first checks that the target is loaded; if not, it loads it through load and calls itself again,
 * then appends and commits. Any failure goes straight to the caller's LoadCallback, and success is
 * reported only after the commit.
 */
package ajnx.loader;

import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.CommitCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.impl.Engine;
import ajnx.results.AppendResult;
import ajnx.results.LoadResult;
import one.core.nodes.OneNode;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

/**
 * Loads nodes into a context and stores nodes under others for good.
 */
public class Loader {

    /**
     * Loads the node into the context; the value node is then known there under the node.
     */
    public static void load(final OneValue<?> valueNode, final OneTypedReference<?> node, final ValueInfo context,
            final LoadCallback callback) {
        context.gateway().load(node).in(context).and(new ajnx.callbacks.LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                // The load result is dropped; the caller learns only that loading finished.
                callback.onSuccess();
            }

            @Override
            public void onFailure(final Throwable error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Appends the node under the target (loading the target first if the context does not hold
     * it) and commits the context.
     */
    public static void store(final OneNode node, final Object target, final ValueInfo context,
            final LoadCallback callback) {
        final Gateway gateway = context.gateway();
        // A OneValue target is addressed by its name, any other target by Engine.uriOf.
        final String uri = target instanceof OneValue ? ((OneValue<?>) target).getName() : Engine.uriOf(target);
        if (!gateway.isLoaded(uri).test(context)) {
            load(null, gateway.reference(uri), context, new LoadCallback() {

                @Override
                public void onSuccess() {
                    // Calling store again repeats the loaded check, which now finds the target and
                    // goes on to append.
                    store(node, target, context, callback);
                }

                @Override
                public void onFailure(final Throwable error) {
                    callback.onFailure(error);
                }
            });
            // Returning here makes the append wait until the load's callback runs.
            return;
        }
        gateway.append(node).to(uri).in(context).and(new AppendCallback<Object>() {

            @Override
            public void onSuccess(final AppendResult<Object> result) {
                // The commit starts only after the append succeeds and is asked for the context,
                // not for the node.
                gateway.commit(context).and(new CommitCallback() {

                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        callback.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(final Throwable error) {
                callback.onFailure(error);
            }
        });
    }

}
