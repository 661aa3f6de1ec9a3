/*
 * Shared state for posts: payload, target node, API key, a message and the response. The copy
 * constructor copies them all, so each chain step holds the same values.
 */
package ajnx.requests;

import java.io.Serializable;

import ajnx.gateway.Gateway;
import ajnx.results.PostResponse;
import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;
import one.core.nodes.OneNode;
import one.core.utils.Checks;

public class PostRequest extends BaseStatement<DefaultHolder>  {

	protected Serializable payload;
    public OneNode targetNode;
	protected String apiKey;
	protected String message;

	public PostResponse response;
	
	public PostRequest(Serializable payload, Gateway dsl,
			OperationFactory<DefaultHolder> operationFactory) {
		super(dsl, operationFactory);
		// Only the payload is checked for null; node, key and response are filled by later steps.
		this.payload = Checks.checkNotNull(payload);
		this.message = "<no api key for post message>";
	}			
	
	
	public PostRequest(PostRequest request) {
		super(request);
		this.payload = request.payload;
		this.targetNode = request.targetNode;
		this.apiKey = request.apiKey;
		this.message = request.message;
		this.response = request.response;

	}	

}
