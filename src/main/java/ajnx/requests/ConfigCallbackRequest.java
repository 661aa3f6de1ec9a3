/*
 * Config step reached after the node is set; when the result arrives it is stored and the
 * inherited build runs.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.results.ConfigResult;

public class ConfigCallbackRequest extends ConfigBaseRequest implements CallbackConsumer<ConfigResult> {
    public ConfigCallbackRequest(ConfigBaseRequest request) {
        super(request);
    }

    @Override
    public void accept(ConfigResult result) {
        this.configValue = result;
        build();
	}

}
