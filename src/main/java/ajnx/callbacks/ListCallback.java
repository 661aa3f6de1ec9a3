package ajnx.callbacks;

import ajnx.event.UnauthorizedEvent;
import ajnx.events.ListEvent;

/**
 * Told the values a list query found, or why it found none.
 */
public abstract class ListCallback<Type> {

    public abstract void onSuccess(ListEvent<Type> event);

    public abstract void onUnauthorized(UnauthorizedEvent event);

    public abstract void onFailure(Throwable error);

}
