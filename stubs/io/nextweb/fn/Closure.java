package io.nextweb.fn;

/**
 * Stands in for the host's closure: work done with a value.
 */
public interface Closure<Type> {

    public void apply(Type value);

}
