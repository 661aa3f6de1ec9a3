/*
 * Holds a value under a name, with equality, hashing and string form all built from both parts.
 */
package one.engine.nx.nodes.v01;

import java.io.Serializable;
import java.util.Objects;

import one.core.nodes.OneValue;

public class OneValueData implements OneValue<Serializable> {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final Serializable value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Serializable getValue() {
        return value;
    }

    public OneValueData(final String name, final Serializable value) {
        super();
        this.name = name;
        this.value = value;
    }

    @Override
    public int hashCode() {
        // Name and value may both be null: Objects.hash and Objects.equals accept null, and two
        // nulls compare equal.
        return Objects.hash(name, value);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof OneValueData && Objects.equals(name, ((OneValueData) obj).name)
                && Objects.equals(value, ((OneValueData) obj).value);
    }

    @Override
    public String toString() {
        // Renders as name=value, for example "color=blue" for the name "color" and the value
        // "blue".
        return name + "=" + value;
    }

}
