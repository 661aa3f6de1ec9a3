/*
 * Contract for turning one supplied value into a named OneValue or a typed reference. It also
 * yields read, write or read-write tokens, each with or without a named secret challenge.
 */
package ajnx.reference;

import one.core.nodes.OneToken;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public interface ValueTokenFactory<ValueType> {
    OneToken createReadToken();

    OneToken createReadTokenWithSecret(String secretChallengeName);

    OneTypedReference<?> createReference();

    OneToken createReadWriteToken();

    OneToken createReadWriteTokenWithSecret(String secretChallengeName);

    OneToken createWriteToken();

    OneToken createWriteTokenWithSecret(String secretChallengeName);

    OneValue<ValueType> createValue(String name);
}
