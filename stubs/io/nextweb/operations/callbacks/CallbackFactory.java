package io.nextweb.operations.callbacks;

import io.nextweb.Session;
import io.nextweb.fn.Closure;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's makers of callbacks that give the value to a closure.
 */
public final class CallbackFactory {

    /**
     * Other outcomes go to the callback.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Callback embeddedCallback(final ExceptionManager exceptionManager, final Callback callback,
            final Closure closure) {
        return new EagerCallback(callback, exceptionManager, closure);
    }

    /**
     * Other outcomes go to the listeners caught, else to the callback.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static EagerCallback eagerCallback(final Session session, final Callback callback,
            final Closure closure) {
        return new EagerCallback(callback, session.getExceptionManager(), closure);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static EagerCallback eagerCallback(final Session session, final Callback callback,
            final ExceptionManager exceptionManager, final Closure closure) {
        return new EagerCallback(callback, exceptionManager, closure);
    }

    /**
     * Other outcomes go to the listeners caught, else to the exception manager.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static EagerCallback eagerCallback(final Session session, final ExceptionManager exceptionManager,
            final Closure closure) {
        return new EagerCallback(null, exceptionManager, closure);
    }

    private CallbackFactory() {
    }

}
