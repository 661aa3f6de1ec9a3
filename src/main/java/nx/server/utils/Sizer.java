/*
 * Reports the size of any value as an int.
 */
package nx.server.utils;

public interface Sizer {

    public int sizeOf(Object value);

}
