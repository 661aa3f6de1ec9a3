package one.engine.nx.nodes.v01;

import java.util.Objects;

import nx.auth.v01.Token;
import one.core.nodes.OneToken;

public class OneTokenData implements OneToken {

    private static final long serialVersionUID = 1L;

    private final Token token;

    @Override
    public Token getToken() {
        return token;
    }

    public OneTokenData(final Token token) {
        super();
        this.token = token;
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof OneToken && Objects.equals(token, ((OneToken) obj).getToken());
    }

    @Override
    public String toString() {
        return token.toString();
    }

}
