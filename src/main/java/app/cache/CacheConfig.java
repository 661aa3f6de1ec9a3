/*
 * Holds the serializer and a version number for a cache, both fixed at construction and readable
 * as public fields or through getters.
 */
package app.cache;

public class CacheConfig {

    public final Serializer serializer;

    public final int version;

    public Serializer getSerializer() {
        return serializer;
    }

    public int getVersion() {
        return version;
    }

    public CacheConfig(final Serializer serializer, final int version) {
        super();
        this.serializer = serializer;
        this.version = version;
    }

}
