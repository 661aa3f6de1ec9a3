/*
 * Creates new children statement and list-lookup statement builders.
 */
package ajnx.statement;

public interface StatementFactory {
    ChildrenStatement<Object> createChildStatement();

    ListLookupStatement createListStatement();
}
