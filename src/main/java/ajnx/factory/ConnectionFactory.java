package ajnx.factory;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.impl.Engine;
import ajnx.impl.EngineContext;
import ajnx.transport.ClientConnection;

public class ConnectionFactory {

    /**
     * A new context of the engine on the connection.
     */
    public static ValueInfo create(final ClientConnection connection, final Gateway environment) {
        return new EngineContext((Engine) environment, connection);
    }

}
