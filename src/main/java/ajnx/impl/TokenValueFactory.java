/*
 * Turns one supplied value into the engine's node objects. A Serializable value becomes a named
 * OneValue, and a String becomes a reference. A String also yields read, write or read-write
 * tokens. The plain token methods check the type first and throw IllegalArgumentException for
 * anything else. The secret variants share createToken, which attaches a secret only when one is
 * given.
 */
package ajnx.impl;

import ajnx.reference.ValueTokenFactory;

import java.io.Serializable;

import nx.auth.Tokens;
import nx.auth.v01.Token;
import nx.auth.v01.TokenWithSecret;

import one.core.nodes.OneToken;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;
import one.core.utils.Checks;
import one.engine.nx.nodes.v01.OneTokenData;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.ReferenceData;

class TokenValueFactory implements ValueTokenFactory {
    final Engine engine;
    /**
     * The single value that every factory method works from, fixed at construction.
     */
    final Object value;

    TokenValueFactory(Engine engine, Object value) {
        this.engine = engine;
        this.value = value;
    }

    @Override
    public OneValue createValue(String name) {
        // Anything that is not Serializable is rejected with an IllegalArgumentException that
        // names its class and value.
        if (this.value instanceof Serializable) {
            return new OneValueData(name, (Serializable) this.value);
        }
        throw new IllegalArgumentException("This engine accepts only values, which implement " + Serializable.class.getName() + ".\n" + "  Invalid class: " + this.value.getClass() + "\n" + "  Of Value: " + this.value);
    }

    @Override
    public OneTypedReference<?> createReference() {
        // Only a String can become a reference; the string is passed to ReferenceData unchanged.
        if (this.value instanceof String) {
            return new ReferenceData((String) this.value);
        }
        throw new IllegalArgumentException("To define a refernece, the supplied value must be of type String.");
    }

    @Override
    public OneToken createReadToken() {
        // Validating first means a non-String value yields IllegalArgumentException rather than a
        // ClassCastException from the cast below.
        checkValue();
        return new OneTokenData(Tokens.create((String) this.value, Token.Authorization.READONLY));
    }

    @Override
    public OneToken createWriteToken() {
        checkValue();
        // Same as the read token except for the WRITEONLY authorization.
        return new OneTokenData(Tokens.create((String) this.value, Token.Authorization.WRITEONLY));
    }

    @Override
    public OneToken createReadWriteToken() {
        checkValue();
        // Same as the read token except for the READWRITE authorization.
        return new OneTokenData(Tokens.create((String) this.value, Token.Authorization.READWRITE));
    }

    /**
     * Shared type check for the three plain token methods.
     */
    private final void checkValue() {
        if (!(this.value instanceof String)) {
            throw new IllegalArgumentException("To define a security token, the supplied value must be of type String. Instread supplied was: [" + this.value + "]");
        }
    }

    /**
     * Creates the token for the name with the given authorization, then wraps it with the secret
     * when one is present.
     */
    private final OneToken createToken(String name, Token.Authorization auth, String secretChallenge) {
        TokenWithSecret token = Tokens.create(name, auth);
        // When Checks.nonEmpty returns null, the token keeps no secret and is wrapped as created.
        String secret = Checks.nonEmpty(secretChallenge);
        if (secret != null) {
            token = Tokens.withSecret(token, secret);
        }
        return new OneTokenData(token);
    }

    @Override
    public OneToken createReadTokenWithSecret(String secretChallengeName) {
        // The write and read-write variants below differ from this one only in the authorization
        // level.
        return createToken((String) this.value, Token.Authorization.READONLY, secretChallengeName);
    }

    @Override
    public OneToken createWriteTokenWithSecret(String secretChallengeName) {
        return createToken((String) this.value, Token.Authorization.WRITEONLY, secretChallengeName);
    }

    @Override
    public OneToken createReadWriteTokenWithSecret(String secretChallengeName) {
        return createToken((String) this.value, Token.Authorization.READWRITE, secretChallengeName);
    }
}
