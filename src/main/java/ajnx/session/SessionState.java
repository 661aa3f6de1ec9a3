/*
 * Session data: a replaceable root, a name and a list of types.
 */
package ajnx.session;

import ajnx.info.RootInfo;

import java.util.List;

public interface SessionState {
	RootInfo getRoot();
	
	void setRoot(RootInfo root);
	
	String getName();
	
	List<Class<?>> getTypes();
}
