/*
 * Gives a gateway access to the session it works for.
 */
package ajnx.gateway;

import ajnx.session.Session;

public interface GatewayBase {

    public Session getSession();

}
