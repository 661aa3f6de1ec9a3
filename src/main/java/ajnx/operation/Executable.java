package ajnx.operation;

import ajnx.model.ValueInfo;

public interface Executable<ReturnType> {
    /**
     * Runs one operation against the given node and returns its result.
     */
    ReturnType execute(ValueInfo valueInfo);
}
