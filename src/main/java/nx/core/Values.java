/*
 * Fluent builder for an AddressableValue: value stores the payload and returns the builder, then
 * at pairs that payload with the given address. A payload that was never set is passed on as null.
 */
package nx.core;

import java.io.Serializable;

import nx.core.decorators.v01.AddressableValue;

public class Values {

    /**
     * Builds a value standing at an address.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Serializable value;

        public Builder value(final Serializable value) {
            this.value = value;
            return this;
        }

        public AddressableValue at(final String address) {
            return new AddressableValue(address, value);
        }
    }

}
