/*
 * Empty result type with one shared INSTANCE; several operation factories declare it as their
 * result.
 */
package ajnx.operation;

public class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();

}
