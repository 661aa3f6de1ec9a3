package nx.core.utils;

import nx.auth.v01.Token;
import one.core.nodes.OneToken;
import one.engine.nx.nodes.v01.OneTokenData;

public class Values {

    /**
     * The value a node holds: a token value gives its token.
     */
    public static Object unmarshal(final Object value) {
        return value instanceof OneToken ? ((OneToken) value).getToken() : value;
    }

    /**
     * The value with what it holds replaced, in the same form.
     */
    public static Object replaceValue(final Object value, final Object replacement) {
        return value instanceof OneToken ? new OneTokenData((Token) replacement) : replacement;
    }

}
