package nx.core.domain;

import java.io.Serializable;

import nx.core.Addressable;

/**
 * A value a statement gives, standing at its node.
 */
public interface Result<GType> extends Addressable {

    public Serializable value();

}
