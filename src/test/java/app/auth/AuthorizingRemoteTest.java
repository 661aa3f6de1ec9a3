/*
 * Checks an authorizing remote placed in front of an in-memory remote, with different sets of
 * message authorizers. Every instance starts from the same seeded data written through the
 * unguarded remote: a root, a read-write and a read-only token stored as children of the root, and
 * a child node. Each test sends batches through a guarded remote and inspects the response types,
 * the class of a refusal's cause, or what the unguarded remote reads back afterwards. One test
 * drives a client session through the guarded remote to show how secrets are presented and carried
 * to child nodes.
 */
package app.auth;

import static app.client.factory.ClientFactoryTest.load;
import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.commit;
import static app.remote.RemoteFactoryTest.send;
import static app.remote.RemoteFactoryTest.under;
import static app.remote.RemoteFactoryTest.version;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.List;

import org.junit.jupiter.api.Test;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import app.auth2.AppendInsertAuthorizer;
import app.auth2.MessageAuthorizer;
import app.auth2.PutAuthorizer;
import app.client.factory.ClientFactory;
import app.client.factory.ClientSetup;
import app.remote.RemoteFactory;
import app.utils.Names;
import memory.MemoryVersionStore;
import nx.auth.Tokens;
import nx.auth.v01.Token;
import nx.auth.v01.TokenData;
import nx.core.Addressable;
import nx.core.decorators.v01.AddressableValue;
import nx.core.nodes.v01.Reference;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.PutStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.remote.RemoteService;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory.CommitResponse;
import nx.remote.messages.ResponseFactory.Outcome;
import nx.remote.messages.auth.v01.NoAuthorizationForImplicitPut;
import nx.remote.messages.auth.v01.NoAuthorizationForPut;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.remote.messages.auth.v01.NodeToBeAppendedConflictedWithExistingNode;
import nx.remote.messages.auth.v01.TokenHasInsufficientAuthorization;
import nx.remote.messages.v01.CommitMessageData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import one.engine.nx.nodes.v01.OneTokenData;

class AuthorizingRemoteTest {

    final MemoryVersionStore store = new MemoryVersionStore();

    final RemoteService unguarded = RemoteFactory.createRemote(store);

    /**
     * Seeding goes through the unguarded remote, so it needs no token; both tokens sit directly
     * under the root, which is also the parent of "/a".
     */
    AuthorizingRemoteTest() throws Exception {
        send(unguarded, commit(ROOT, 0, "root"), token(ROOT, "owner", Token.Authorization.READWRITE),
                token(ROOT, "reader", Token.Authorization.READONLY), commit(ROOT + "/a", 0, "A"));
    }

    /**
     * Stores a token as a child named by its secret, e.g. token(ROOT, "owner", READWRITE) writes a
     * token with secret "owner" at ROOT + "/owner".
     */
    static CommitMessageData token(final String node, final String secret, final Token.Authorization authorization) {
        return commit(node + "/" + secret, 0, new OneTokenData(Tokens.withSecret(Tokens.create(secret, authorization), secret)));
    }

    /**
     * Each call builds a fresh guard over the same unguarded remote and store, so a test can
     * compare authorizer sets on the same data.
     */
    AuthorizingRemote guarded(final nx.server.auth.MessageAuthorizer... authorizers) {
        return new AuthorizingRemote(unguarded, Names.of(authorizers), ClientFactory.create(unguarded));
    }

    static ResolveMessageData resolve(final String uri, final String token) {
        return new ResolveMessageData(new Reference<Addressable>(uri), token);
    }

    /**
     * Builds a version-0 commit of the given value and statement carrying the token, filed under
     * the node's parent as computed by under.
     */
    static CommitMessageData commitBy(final String uri, final Serializable value, final ModifyingStatement statement,
            final String token) {
        return new CommitMessageData(new nx.versions.nodes.v01.ChainedVersionData(uri, 0, value, statement),
                under(uri), token);
    }

    /**
     * Only valid for refusals; any other response type makes the cast throw and the test fail.
     */
    static Object cause(final RemoteResponse response) {
        return ((UnauthorizedRequestResponseData) response).cause.getClass();
    }

    @Test
    void messagesPassOnlyWithATokenGrantingTheirLevel() throws Exception {
        // A node with no token under it, written directly.
        send(unguarded, commit("http://t.example/free", 0, "free"));
        // Responses follow message order: owner reads a child of the root, an unknown token reads
        // it, reader reads the root, an untokened commit, and an untokened read of the free node.
        final List<RemoteResponse> responses = send(
                guarded(new MessageAuthorizer(new Authorizer()), new AppendInsertAuthorizer()),
                resolve(ROOT + "/a", "owner"), resolve(ROOT + "/a", "nobody"), resolve(ROOT, "reader"),
                commit(ROOT + "/b", 0, "B"), resolve("http://t.example/free", null));
        // The token "nobody" matches neither stored secret.
        final RemoteResponse missing = responses.get(1);
        // Built here and sent later only through a guard with the message authorizer alone.
        final CommitMessageData byReader = commit(ROOT + "/b", 0, "B");
        byReader.setToken("reader");

        assertTrue(((ResolveResponseData<?>) responses.get(0)).isSuccess);
        assertEquals(NoMatchingTokenFound.class, cause(missing));
        // The refusal echoes the requested URI and the token offered.
        assertEquals(ROOT + "/a", ((UnauthorizedRequestResponseData) missing).forUri);
        assertEquals("nobody", ((UnauthorizedRequestResponseData) missing).token);
        assertTrue(((ResolveResponseData<?>) responses.get(2)).isSuccess);
        // A commit with no token is refused outright.
        assertEquals(NoMatchingTokenFound.class, cause(responses.get(3)));
        // Reading through the unguarded remote confirms the refused commit wrote nothing.
        assertFalse(((ResolveResponseData<?>) send(unguarded, resolve(ROOT + "/b", null)).get(0)).isSuccess);
        // A node without tokens is readable with no token at all.
        assertTrue(((ResolveResponseData<?>) responses.get(4)).isSuccess);
        // The read-only token matches but does not allow a commit.
        assertEquals(TokenHasInsufficientAuthorization.class, cause(send(
                guarded(new MessageAuthorizer(new Authorizer())), byReader).get(0)));
    }

    @Test
    void secretsNotPresentedInTheBatchAreFilteredOut() throws Exception {
        // Both token values are committed by the owner; "hidden" carries secret "s1", which is not
        // presented as a token in this batch, while "shown" carries "owner", which is.
        send(guarded(new MessageAuthorizer(new Authorizer())),
                commitBy(ROOT + "/hidden", new OneTokenData(new TokenData("hidden", Token.Authorization.READONLY, "s1", null)),
                        null, "owner"),
                commitBy(ROOT + "/shown", new OneTokenData(new TokenData("shown", Token.Authorization.READONLY, "owner", null)),
                        null, "owner"));

        // The unpresented secret is dropped before storage; the presented one is kept.
        assertNull(secretOf(ROOT + "/hidden"));
        assertEquals("owner", secretOf(ROOT + "/shown"));
    }

    /**
     * Reads a stored token back through the unguarded remote, so no authorizer sits between the
     * store and the check.
     */
    String secretOf(final String uri) throws Exception {
        return ((OneTokenData) ((ResolveResponseData<?>) send(unguarded, resolve(uri, null)).get(0)).versions.value()
                .version().getValue()).getSecret();
    }

    @Test
    void theClientEngineLoadsAGuardedNodeOnlyWithTheSecret() throws Exception {
        final Gateway engine = ClientSetup.defaultSession(
                guarded(new MessageAuthorizer(new Authorizer()), new AppendInsertAuthorizer()));
        // Without a secret the load is refused, and the message lists the two tokens'
        // identifications.
        assertEquals("No matching token found; accepted are [owner, reader].",
                assertThrows(Exception.class, () -> load(engine, ROOT + "/a", engine.begin())).getMessage());

        final ValueInfo context = engine.begin();
        // Loading the root with "owner" ties that secret to the context.
        load(engine, ROOT, context, "owner");
        // loaded again in the context, a node takes the secret its parent was loaded with
        assertEquals(context, load(engine, ROOT + "/a", context, ""));
        // The new child is appended and committed through the guarded session; the unguarded read
        // then shows its value.
        final String appended = app.client.factory.ClientFactoryTest.append(engine, "new", ROOT, context);
        app.client.factory.ClientFactoryTest.commit(engine, context);
        assertEquals("new", ((ResolveResponseData<?>) send(unguarded, resolve(appended, null)).get(0)).versions
                .value().version().getValue());
    }

    @Test
    void implicitPutsAndPutsNeedTheirAuthorization() throws Exception {
        final String elsewhere = "http://t.example/elsewhere/x";
        // Only the append authorizer is used here, with owner presenting for the first three
        // commits.
        final List<RemoteResponse> responses = send(guarded(new AppendInsertAuthorizer()),
                commitBy(elsewhere, "v", appended(elsewhere, "v", ROOT), "owner"),
                commitBy(ROOT + "/a", "other", appended(ROOT + "/a", "other", "http://t.example/p"), "owner"),
                commitBy(ROOT + "/a", "A", appended(ROOT + "/a", "A", "http://t.example/p"), "owner"),
                commitBy(ROOT + "/ab/x", "v", appended(ROOT + "/ab/x", "v", ROOT + "/a"), "nobody"));
        // The node is not under the parent it is appended to, and the refusal is for an implicit
        // put.
        assertEquals(NoAuthorizationForImplicitPut.class, cause(responses.get(0)));
        // The node already exists with value "A", so appending "other" at it conflicts.
        assertEquals(NodeToBeAppendedConflictedWithExistingNode.class, cause(responses.get(1)));
        // Appending the value already stored finishes with outcome DONE, where the owner's put
        // below reports COMMITTED.
        assertEquals(Outcome.DONE, ((CommitResponse) responses.get(2)).outcome);
        // a sibling whose name begins with the parent's is not under the parent
        assertEquals(NoAuthorizationForImplicitPut.class, cause(responses.get(3)));

        // With the put authorizer given "owner", a put presenting any other token is refused.
        final List<RemoteResponse> puts = send(guarded(new PutAuthorizer("owner")),
                commitBy(ROOT + "/p1", "v", new ManagedPutStatement(new PutStatement(null)), "nobody"),
                commitBy(ROOT + "/p2", "v", new ManagedPutStatement(new PutStatement(null)), "owner"));
        assertEquals(NoAuthorizationForPut.class, cause(puts.get(0)));
        assertEquals(Outcome.COMMITTED, ((CommitResponse) puts.get(1)).outcome);
    }

    /**
     * Builds an append of the node and value to the parent, with no value given for the parent.
     */
    static ManagedAppendStatement appended(final String node, final Serializable value, final String parent) {
        return new ManagedAppendStatement(
                new AppendStatement(new AddressableValue(node, value), new AddressableValue(parent, null)));
    }

}
