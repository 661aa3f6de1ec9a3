package ajnx.callbacks;

import ajnx.event.ImpossibleEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.events.SuccessEvent;

/**
 * Told how a change of a node ends: done, refused, impossible or failed.
 */
public abstract class EventCallback<Type> {

    public abstract void onSuccess(SuccessEvent<Type> event);

    public abstract void onUnauthorized(UnauthorizedEvent event);

    public abstract void onImpossible(ImpossibleEvent event);

    public abstract void onFailure(Throwable error);

}
