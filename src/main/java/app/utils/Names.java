package app.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nx.remote.messages.RemoteMessage;

public class Names {

    /**
     * A new modifiable list of the given items, in order.
     */
    @SafeVarargs
    public static <T> List<T> of(final T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    /**
     * The URIs of the nodes above the node of the URI, nearest last; the host is no node.
     */
    public static List<String> parentNames(final String uri) {
        final List<String> parents = new ArrayList<String>();
        final int path = uri.indexOf('/', uri.indexOf("//") + 2);
        for (int slash = uri.indexOf('/', path + 1); path >= 0 && slash > 0; slash = uri.indexOf('/', slash + 1)) {
            parents.add(uri.substring(0, slash));
        }
        return parents;
    }

    /**
     * An identifier made of the text's letters and digits, in lower case, at most length long.
     */
    public static String toIdentifier(final String text, final int length) {
        final String identifier = text.toLowerCase().replaceAll("[^a-z0-9]", "");
        return identifier.length() > length ? identifier.substring(0, length) : identifier;
    }

    /**
     * The prefix of the names of a type's realms: the type's URI, ending with a slash.
     */
    public static String typePrefix(final String type) {
        return type.endsWith("/") ? type : type + "/";
    }

    /**
     * The node a URI names: a version's URI without its version.
     */
    public static String nameOf(final String uri) {
        return uri.contains("#") ? uri.substring(0, uri.indexOf('#')) : uri;
    }

    public static List<RemoteMessage> toMessages(final RemoteMessage... messages) {
        return of(messages);
    }

}
