package nx.sync;

import java.io.Serializable;

/**
 * The authorization a push was refused for.
 */
public interface Authorization extends Serializable {

}
