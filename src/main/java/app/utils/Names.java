package app.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Names {

    /**
     * A new modifiable list of the given items, in order.
     */
    @SafeVarargs
    public static <T> List<T> of(final T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

}
