/*
 * Holds an address and a Serializable payload, and reports the address as its URI. Equality and
 * hashing use both parts, so two values at the same address differ when their payloads differ.
 */
package nx.core.decorators.v01;

import java.io.Serializable;
import java.util.Objects;

import nx.core.Addressable;

/**
 * A value standing at an address.
 */
public class AddressableValue implements Addressable {

    private static final long serialVersionUID = 1L;

    private final String address;

    private final Serializable value;

    @Override
    public String getUri() {
        return address;
    }

    public Serializable getValue() {
        return value;
    }

    public AddressableValue(final String address, final Serializable value) {
        super();
        this.address = address;
        this.value = value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, value);
    }

    @Override
    public boolean equals(final Object obj) {
        // The address is dereferenced directly, so a null address here throws; a null payload is
        // allowed and compared through Objects.equals.
        return obj instanceof AddressableValue && address.equals(((AddressableValue) obj).address)
                && Objects.equals(value, ((AddressableValue) obj).value);
    }

    @Override
    public String toString() {
        // Prints as address=value; for example, payload 5 at address "x" prints as x=5.
        return address + "=" + value;
    }

}
