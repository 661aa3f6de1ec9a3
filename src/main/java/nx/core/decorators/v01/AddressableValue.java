package nx.core.decorators.v01;

import java.io.Serializable;

import nx.core.Addressable;

/**
 * A value standing at an address.
 */
public class AddressableValue implements Addressable {

    private static final long serialVersionUID = 1L;

    private final String address;

    private final Serializable value;

    @Override
    public String getAddress() {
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
    public String toString() {
        return address + "=" + value;
    }

}
