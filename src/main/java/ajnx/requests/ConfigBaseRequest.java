/*
 * Shared state for config requests: the config name, mode, scope and the result that arrives
 * later. The copy constructor copies them field by field, so each step of the chain keeps the same
 * values.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.results.ConfigResult;
import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public abstract class ConfigBaseRequest extends BaseStatement<DefaultHolder> {

    protected String configName;
    protected String configMode;
    protected String configScope;

	public ConfigResult configValue;

    public ConfigBaseRequest(Gateway dsl, OperationFactory<DefaultHolder> operationFactory) {
        super(dsl, operationFactory);
        this.configName = null;
        // Mode starts as private and the scope comes from the gateway's settings until the builder
        // overrides them.
        this.configMode = "private";
        this.configScope = dsl.getContext().getSettings().getDefaultScope();
        this.configValue = null;
    }

    public ConfigBaseRequest(ConfigBaseRequest request) {
        super(request);
        this.configName = request.configName;
        this.configMode = request.configMode;
        this.configScope = request.configScope;
        this.configValue = request.configValue;
    }

	
}
