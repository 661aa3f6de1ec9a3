package one.engine.nx.nodes.v01;

import nx.auth.Tokens;
import nx.auth.v01.Token;

/**
 * A token value whose secret was taken out.
 */
public class OneTokenWithoutSecretData extends OneTokenData {

    private static final long serialVersionUID = 1L;

    public OneTokenWithoutSecretData(final Token token) {
        super(Tokens.withoutSecret(token));
    }

}
