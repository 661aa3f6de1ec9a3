package nx.core;

import java.io.Serializable;

import nx.core.decorators.v01.AddressableValue;

public class AddressableFactory {

    /**
     * Puts a value at an address; a node already at that address stays as it is.
     */
    public static Wrapper wrap(final Object value) {
        return new Wrapper(value);
    }

    public static class Wrapper {

        private final Object value;

        public Addressable withAddress(final String address) {
            if (value instanceof Addressable && ((Addressable) value).getUri().equals(address)) {
                return (Addressable) value;
            }
            return new AddressableValue(address, (Serializable) value);
        }

        Wrapper(final Object value) {
            this.value = value;
        }
    }

}
