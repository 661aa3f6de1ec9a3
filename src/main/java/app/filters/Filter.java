/*
 * Decides, item by item, whether an item of type T is accepted.
 */
package app.filters;

public interface Filter<T> {

    public boolean accepts(T item);

}
