/*
 * Tests VersionedNetworkProcessor over memory stores: executing or committing a Put evaluates it
 * and stores its result as the node's next version. Errors surface as a thrown exception or
 * through a CommitListener. The tests also cover how the commit handler tracks jobs and the worker
 * thread it runs on, and the VersionTrees helpers that build, copy and check version trees. Put
 * and Committed are minimal test doubles, and await comes from ClientFactoryTest.
 */
package app.sync.versioned;

import static app.client.factory.ClientFactoryTest.await;
import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.commit;
import static app.remote.RemoteFactoryTest.send;
import static app.remote.RemoteFactoryTest.version;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import ajnx.context.VersionContext;
import app.remote.RemoteFactory;
import app.utils.Names;
import flags.CompletionFlag;
import memory.MemoryVersionStore;
import nx.core.Core;
import nx.core.Network;
import nx.core.decorators.v01.AddressableValue;
import nx.core.domain.Entity;
import nx.core.domain.Result;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifying;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.AuthorizationFailure;
import nx.sync.CommitControl;
import nx.sync.Job;
import nx.sync.grammars.CommitListener;
import nx.sync.grammars.ReferenceCallback;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

class VersionedNetworkProcessorTest {

    final MemoryVersionStore store = new MemoryVersionStore();

    /** Gives the value at the node as its result. */
    static class Put extends AbstractNetworkStatement<Result<?>, VersionContext> implements IsModifying<Entity> {
        final String uri;
        final Serializable value;

        Put(final String uri, final Serializable value) {
            this.uri = uri;
            this.value = value;
        }

        @Override
        public Result<?> evaluate(final VersionContext network) {
            return new Result<Object>() {
                private static final long serialVersionUID = 1L;

                @Override
                public String getUri() {
                    return uri;
                }

                @Override
                public Serializable value() {
                    return value;
                }
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public Result<Entity> modify(final Network network) {
            return value == null ? null : (Result<Entity>) evaluate((VersionContext) network);
        }

        @Override
        public String toString() {
            return uri;
        }
    }

    /**
     * Collects the commit outcome in a future; an authorization failure becomes an exception
     * carrying its description.
     */
    static class Committed extends CommitListener {
        final CompletableFuture<ChainedVersionData> version = new CompletableFuture<ChainedVersionData>();

        @Override
        public void onCommitted(final ChainedVersionData committed, final Reference<ChainedVersionData> from) {
            version.complete(committed);
        }

        @Override
        public void onFailure(final Throwable error) {
            version.completeExceptionally(error);
        }

        @Override
        public void onUnauthorized(final AuthorizationFailure error, final String description) {
            version.completeExceptionally(new Exception(description));
        }
    }

    @Test
    void statementsAreEvaluatedAndTheirResultsCommitted() throws Exception {
        final CompletionFlag flag = new CompletionFlag();
        // The same store fills both store arguments, so a version that was committed can be read
        // back at once.
        final VersionedNetworkProcessor processor = new VersionedNetworkProcessor(store, store, flag);

        final Result<?> result = processor.execute(new Put(ROOT, "root"));
        assertEquals("root", result.value());
        // The first execute on an empty node stores index 0.
        assertEquals(version(ROOT, 0, "root"), processor.readVersion(result));
        assertTrue(processor.hasVersion(result) && processor.isVersioned(result));

        final Committed second = new Committed();
        processor.commit(new Put(ROOT, "changed"), second);
        // Committing over that version produces index 1.
        assertEquals(version(ROOT, 1, "changed"), await(second.version));
        assertEquals(Names.of(version(ROOT, 1, "changed")),
                processor.readVersions(result, version(ROOT, 0, "root").reference(), second.version.get().reference()));
        processor.writeVersion(new AddressableValue(ROOT + "/w", null), version(ROOT + "/w", 0, "w"));
        assertEquals("w", processor.readVersion(new Reference<Object>(ROOT + "/w")).getValue());

        final CompletableFuture<Reference<ChainedVersionData>> linked = new CompletableFuture<Reference<ChainedVersionData>>();
        // For a node with no versions, a reference with fragment 3 is answered with fragment 0.
        processor.commitReference(new Reference<Object>(ROOT + "/x#3"), new ReferenceCallback() {
            @Override
            public void onReference(final Reference<ChainedVersionData> version) {
                linked.complete(version);
            }

            @Override
            public void onFailure(final Throwable error) {
                linked.completeExceptionally(error);
            }
        });
        assertEquals(ROOT + "/x#0", await(linked).getUri());

        final CommitControl control = processor.createCommitHandler();
        final Job job = new Job() {
        };
        // Starting a job registers it with the processor's worker and makes the control active.
        control.onStart(job);
        assertTrue(processor.processor.worker().jobs().contains(job) && control.isActive());
        control.onStop(job);
        final CompletableFuture<String> ran = new CompletableFuture<String>();
        control.onBegin(() -> ran.complete(Thread.currentThread().getName()));
        // onBegin runs its work on the worker thread named "sync-worker", not on the caller.
        assertEquals("sync-worker", await(ran));
        // Completing the flag deactivates the control.
        flag.complete();
        assertFalse(control.isActive());
    }

    @Test
    void aCommitTheStoreRefusesFails() throws Exception {
        // Only the second store holds root; with an empty store first, execute throws a "was
        // moved" error and commit fails its listener.
        send(RemoteFactory.createRemote(store), commit(ROOT, 0, "stored"));
        final VersionedNetworkProcessor processor = new VersionedNetworkProcessor(new MemoryVersionStore(), store,
                new CompletionFlag());
        assertTrue(assertThrows(RuntimeException.class, () -> processor.execute(new Put(ROOT, "other")))
                .getMessage().contains("was moved"));
        final Committed refused = new Committed();
        processor.commit(new Put(ROOT, "other"), refused);
        assertThrows(Exception.class, () -> await(refused.version));
    }

    @Test
    void versionTreesOfANodeAndItsChildren() throws Exception {
        send(RemoteFactory.createRemote(store), commit(ROOT, 0, "root"), commit(ROOT + "/a", 0, "A"),
                commit(ROOT + "/b", 0, "B"));
        final AddressableValue root = new AddressableValue(ROOT, "root");

        // Children appear in commit order, so b is at index 1.
        final TreeNode<VersionedNode> tree = VersionTrees.buildVersionTree(Core.trees().forNode(root).in(store), store);
        assertEquals(version(ROOT, 0, "root"), tree.value().version());
        assertEquals(version(ROOT + "/b", 0, "B"), tree.children().get(1).value().version());
        assertEquals(0, VersionTrees.buildVersionTree(Core.trees().forNode(root).in(store), store, true).value()
                .version().getIndex());
        final MemoryVersionStore empty = new MemoryVersionStore();
        // With no versions in the given store, the root's version carries index -1.
        assertEquals(-1, VersionTrees.buildVersionTree(Core.trees().forNode(root).in(store), empty).value().version()
                .getIndex());

        // a node the context already holds is skipped with its subtree
        final MemoryVersionStore copy = new MemoryVersionStore();
        copy.writeVersion(new AddressableValue(ROOT + "/a", null), version(ROOT + "/a", 0, "mine"));
        // Copies root and b but keeps a's "mine", as the comment above describes.
        VersionTrees.visit(tree, copy);
        assertEquals("root", copy.readVersion(root).getValue());
        assertEquals("mine", copy.readVersion(new AddressableValue(ROOT + "/a", null)).getValue());
        assertEquals("B", copy.readVersion(new AddressableValue(ROOT + "/b", null)).getValue());
        // A second visit changes nothing and adds no node beyond the tree's own.
        VersionTrees.visit(tree, copy);
        assertNull(copy.readVersion(new AddressableValue(ROOT + "/c", null)));

        // Passes when every statement yields a result, and throws for the first one whose modify
        // gives null, naming its URI.
        VersionTrees.checkStatements(store, Names.<IsModifying<Entity>> of(new Put(ROOT, "v")));
        assertEquals("Statement [" + ROOT + "/none] cannot be processed on versioned network",
                assertThrows(IllegalArgumentException.class, () -> VersionTrees.checkStatements(store,
                        Names.<IsModifying<Entity>> of(new Put(ROOT, "v"), new Put(ROOT + "/none", null))))
                        .getMessage());
    }

}
