/*
 * Gives a Put whose of method wraps an AddressableValue in a new PutStatement, as in
 * put().of(value).
 */
package nx.core;

import nx.core.decorators.v01.AddressableValue;
import nx.core.statements.v01.PutStatement;

public class Statements {

    public static Put put() {
        return value -> new PutStatement(value);
    }

    public interface Put {
        public PutStatement of(AddressableValue value);
    }

}
