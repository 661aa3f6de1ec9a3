/*
 * Entry step for a config request: the name is set at creation, mode and scope may be overridden
 * in any order, and resolveConfig fixes the node and hands over to the callback step.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.results.ConfigResult;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;
import one.core.utils.Checks;

public class ConfigRequest extends ConfigBaseRequest implements CallbackConsumer<ConfigResult> {

    public ConfigRequest(String configName, Gateway dsl, OperationFactory<DefaultHolder> operationFactory) {
        super(dsl, operationFactory);
        this.configName = configName;
    }

    @Override
    public void accept(ConfigResult result) {
        this.configValue = result;
        build();
	}

    public ConfigCallbackRequest resolveConfig(ValueInfo node) {
        // A null node is refused here, before the callback step is created from this one.
        this.node = Checks.checkNotNull(node);
        return new ConfigCallbackRequest(this);
	}

    public ConfigRequest withMode(String mode) {
        this.configMode = Checks.checkString(mode);
        return this;
	}
	
    public ConfigRequest withScope(String scope) {
        this.configScope = Checks.checkString(scope);
        return this;
	}

}
