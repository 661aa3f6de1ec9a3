/*
 * Read access to a session's gateway, current value context and state.
 */
package ajnx.session;

import ajnx.gateway.Gateway;
import ajnx.core.ValueInfo;

public interface Session {
	Gateway getEnvironment();
	
	ValueInfo getContext();
	
	SessionState getState();
}
