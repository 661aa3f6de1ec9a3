/*
 * Read-only view of one query detail, including its callback node and result.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import ajnx.results.QueryResult;

public interface QueryDetails {

	String getDetailName();

	String getDetailType();

	String getDetailPath();

	String getDetailValue();

	ValueInfo getDetailCallback();

	QueryResult getDetailResult();

}
