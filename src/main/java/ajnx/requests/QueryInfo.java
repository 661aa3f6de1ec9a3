/*
 * Read-only view of a query's name, type, path, callback and result.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import ajnx.results.QueryResult;

public interface QueryInfo {

	String getQueryName();

	String getQueryType();

	String getQueryPath();

	ValueInfo getQueryCallback();

	QueryResult getQueryResult();

}
