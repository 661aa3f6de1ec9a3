package nx.core;

import app.utils.Names;

public class Environment {

    /**
     * Debug mode is on when the JVM runs with assertions enabled.
     */
    public static boolean isDebugMode() {
        boolean enabled = false;
        assert enabled = true;
        return enabled;
    }

    /**
     * A node right under the host of its URI has no parent node.
     */
    public static boolean isTopNode(final Addressable node) {
        return Names.parentNames(node.getUri()).isEmpty();
    }

}
