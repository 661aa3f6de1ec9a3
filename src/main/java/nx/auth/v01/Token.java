package nx.auth.v01;

import java.io.Serializable;

/**
 * A token that grants access to a node and the nodes below it.
 */
public interface Token extends Serializable {

    public enum Authorization {
        READONLY, WRITEONLY, READWRITE
    }

    public String getIdentification();

    public Authorization getAuthorization();

}
