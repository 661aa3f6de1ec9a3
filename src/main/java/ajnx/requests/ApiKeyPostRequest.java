/*
 * Step in the post-request chain that records an API key and then moves on to the callback step.
 */
package ajnx.requests;

public class ApiKeyPostRequest extends PostRequest {

    public ApiKeyPostRequest(PostRequest request) {
        super(request);
    }

    public  CallbackPostRequest withApiKey(String apiKey)
    {
        assert (apiKey != null);
        this.apiKey = apiKey;
        return  new CallbackPostRequest(this);
    }

}
