package ajnx.base;

import ajnx.event.ImpossibleEvent;
import ajnx.event.ReferenceEvent;
import ajnx.event.UnauthorizedEvent;

/**
 * Told how a query for a node ended: with the node's reference, refused, or impossible.
 */
public abstract class FullCallback extends BaseCallback {

    public abstract void onReference(ReferenceEvent referenceEvent);

    public abstract void onUnauthorized(UnauthorizedEvent unauthorizedEvent);

    public abstract void onImpossible(ImpossibleEvent impossibleEvent);

}
