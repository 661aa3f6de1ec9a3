package ajnx.optional;

import java.util.NoSuchElementException;

/**
 * A value that may be absent; made by UrlOptionals.
 */
public final class UrlOptional<T> {

    private final T value;

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    UrlOptional(final T value) {
        this.value = value;
    }

}
