package nx.core;

public class Environment {

    /**
     * Debug mode is on when the JVM runs with assertions enabled.
     */
    public static boolean isDebugMode() {
        boolean enabled = false;
        assert enabled = true;
        return enabled;
    }

}
