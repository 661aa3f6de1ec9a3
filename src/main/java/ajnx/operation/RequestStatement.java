/*
 * Map request builder with an optional value key and a required name. buildAsync fixes the node
 * and returns a consumer, and that consumer runs the build once it receives the result callback.
 */
package ajnx.operation;

import ajnx.callback.CallbackConsumer;
import ajnx.handlers.NodeCallback;
import ajnx.core.ValueInfo;
import ajnx.requests.MapBaseRequest;

import one.core.nodes.OneValue;
import one.core.utils.Checks;

public class RequestStatement<NewNodeType> extends MapBaseRequest<NewNodeType> {
    public RequestStatement(MapBaseRequest<NewNodeType> old) {
        super(old);
    }

    public RequestStatement<OneValue<NewNodeType>> withValue(String value) {
        // A null from Checks.nullable leaves any earlier key and flag as they were.
        String key = Checks.nullable(value);
        if (key != null) {
            this.mapFlag = true;
            this.mapKey = key;
        }
        return (RequestStatement<OneValue<NewNodeType>>) this;
    }

    public RequestStatement<NewNodeType> withName(String name) {
        // Unlike withValue, a null name is rejected by checkNotNull.
        this.name = Checks.checkNotNull(name);
        return this;
    }

    public CallbackConsumer<NodeCallback<NewNodeType>> buildAsync(ValueInfo cache) {
        // Nothing runs here; the build happens later in StatementCallback.accept.
        this.node = Checks.checkNotNull(cache);
        return new StatementCallback<>(this);
    }
}
