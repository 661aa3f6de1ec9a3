/*
 * Creates the Executable that carries out a given statement; BaseStatement.build calls it and then
 * runs the result.
 */
package ajnx.operation;

public interface OperationFactory<ReturnType> {
    Executable<ReturnType> create(BaseStatement<ReturnType> baseStatement);
}
