/*
 * Read-only view of a request's description, status, callback node and result.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import ajnx.results.RequestResult;

public interface RequestInfo {

	String getName();

	String getDescription();

	String getType();

	String getStatus();

	ValueInfo getCallback();

	RequestResult getResult();

}
