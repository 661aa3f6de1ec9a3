/*
 * Supplies one OneToken on demand through createToken.
 */
package ajnx.reference;

import one.core.nodes.OneToken;

public interface TokenProvider {
    OneToken createToken();
}
