/*
 * Builds UrlOptional values: of(null) gives an absent one, just like empty().
 */
package ajnx.optional;

public final class UrlOptionals {

    public static <T> UrlOptional<T> of(final T value) {
        return new UrlOptional<T>(value);
    }

    public static <T> UrlOptional<T> empty() {
        return new UrlOptional<T>(null);
    }

}
