package ajnx.core;

import java.util.ArrayList;
import java.util.List;

import io.nextweb.fn.Result;

/**
 * Stands in for the host's register of pending results; a result is removed by itself or by the
 * asynchronous result it decorates.
 */
public class Pending {

    private final List<Object> results = new ArrayList<Object>();

    public synchronized void add(final Object result) {
        results.add(result);
    }

    public synchronized void remove(final Object result) {
        results.removeIf(known -> known == result
                || known instanceof Result && ((Result<?>) known).getDecoratedResult() == result);
    }

    public void register(final Object result) {
        add(result);
    }

    public void unregister(final Object result) {
        remove(result);
    }

    public synchronized List<Object> all() {
        return new ArrayList<Object>(results);
    }

}
