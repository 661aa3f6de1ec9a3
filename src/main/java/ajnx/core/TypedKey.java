package ajnx.core;

/**
 * The name of a value of a type.
 */
public interface TypedKey<Type> {

}
