/*
 * Empty class; ChainedStatement reads its desired assertion status.
 */
package ajnx.operation;

public class Placeholder {

}
