/*
 * Tests how a gateway turns plain values into nodes. A String becomes a named value, a reference,
 * or a token with read-only, write-only or read-write authorization, optionally carrying a secret.
 * Values of the wrong type are rejected with an IllegalArgumentException. The class whitelist's
 * filter is checked to accept only instances whose exact class is listed.
 */
package ajnx.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ajnx.gateway.Gateway;
import ajnx.reference.ValueTokenFactory;
import ajnx.transport.TypeFilter;
import ajnx.whitelist.ClassWhitelist;
import app.client.factory.ClientSetup;
import app.remote.cache.PayloadEchoRemote;
import nx.auth.v01.Token;
import nx.auth.v01.TokenData;
import nx.auth.v01.TokenWithSecret;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.ReferenceData;

class TokenValueFactoryTest {

    final Gateway gateway = ClientSetup.defaultSession(new PayloadEchoRemote());

    /**
     * The cast assumes the token carried by a OneToken is a TokenWithSecret. Each assertion below
     * relies on this cast to read authorization, identification and secret.
     */
    static TokenWithSecret token(final Object oneToken) {
        return (TokenWithSecret) ((one.core.nodes.OneToken) oneToken).getToken();
    }

    @Test
    void valuesReferencesAndTokens() {
        final ValueTokenFactory<Object> name = gateway.value("reader");
        // The string given to value becomes the node's value. The argument to createValue becomes
        // its name.
        assertEquals(new OneValueData("title", "reader"), name.createValue("title"));
        assertEquals(new ReferenceData("reader"), name.createReference());
        assertEquals(Token.Authorization.READONLY, token(name.createReadToken()).getAuthorization());
        assertEquals(Token.Authorization.WRITEONLY, token(name.createWriteToken()).getAuthorization());
        assertEquals(Token.Authorization.READWRITE, token(name.createReadWriteToken()).getAuthorization());
        // A token's identification is the string the factory was made from.
        assertEquals("reader", token(name.createReadToken()).getIdentification());

        // The challenge passed in becomes the token's secret.
        assertEquals("challenge", token(name.createWriteTokenWithSecret("challenge")).getSecret());
        assertEquals(Token.Authorization.READWRITE, token(name.createReadWriteTokenWithSecret("c")).getAuthorization());
        // an empty challenge leaves the token with the secret it was created with
        assertEquals(token(name.createReadToken()), token(name.createReadTokenWithSecret("")));
    }

    @Test
    void valuesOfTheWrongTypeAreRejected() {
        // A plain Object is not Serializable, so createValue rejects it.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> gateway.value(new Object()).createValue("x"))
                .getMessage().startsWith("This engine accepts only values, which implement java.io.Serializable."));
        // References and tokens both need a String. The Integer 5 fails each of them with its own
        // message.
        assertEquals("To define a refernece, the supplied value must be of type String.",
                assertThrows(IllegalArgumentException.class, () -> gateway.value(5).createReference()).getMessage());
        assertEquals("To define a security token, the supplied value must be of type String. Instread supplied was: [5]",
                assertThrows(IllegalArgumentException.class, () -> gateway.value(5).createReadToken()).getMessage());
    }

    @Test
    void whitelistFiltersByExactClassName() {
        final List<Class<?>> types = ClassWhitelist.getSupportedTypes();
        assertTrue(types.contains(TokenData.class) && types.contains(Token.Authorization.class));
        final TypeFilter filter = ClassWhitelist.createFilter(types);
        // A String and a plain ArrayList pass because their classes are on the supported list.
        assertTrue(filter.accepts("text") && filter.accepts(new ArrayList<String>()));
        // An anonymous subclass of ArrayList is still an ArrayList. It fails anyway because the
        // filter compares exact class names.
        assertFalse(filter.accepts(new ArrayList<String>() {
            private static final long serialVersionUID = 1L;
        }));
        // StringBuilder is not on the list, so the filter rejects it.
        assertFalse(filter.accepts(new StringBuilder()));
    }

}
