/*
 * Receives a node's children as a list, or a failure instead.
 */
package ajnx.handlers;

import java.util.List;

public interface ChildrenCallback<ChildType> {

    public void onChildren(List<ChildType> children);

    public void onFailure(Throwable t);

}
