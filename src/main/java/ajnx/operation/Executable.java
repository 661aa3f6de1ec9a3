/*
 * Runs an operation against the given node and returns its typed result.
 */
package ajnx.operation;

import ajnx.core.ValueInfo;

public interface Executable<ReturnType> {
    ReturnType execute(ValueInfo valueInfo);
}
