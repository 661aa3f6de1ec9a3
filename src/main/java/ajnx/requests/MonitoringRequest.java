/*
 * First monitoring step: the entity must be non-null at creation, and withInterval requires a
 * non-null interval before moving on to the result step.
 */
package ajnx.requests;

import ajnx.core.MonitorHandle;
import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import ajnx.util.Validation;
import ajnx.core.Interval;

public class MonitoringRequest extends MonitoringBaseRequest {

    public MonitoringRequest(Object entity, Gateway dsl, OperationFactory<MonitorHandle> operationFactory)
    {
        super(dsl, operationFactory);

        // The check is in the constructor, so a null entity fails before any step exists.
        Validation.checkArgument(entity != null);
        this.nodeValue = entity;
    }

    public MonitoringResultRequest withInterval(Interval interval)
    {
        Validation.checkArgument (interval != null, "Monitoring interval should not be <null>.");
        this.monitoringInterval = interval;
        return new MonitoringResultRequest(this);
    }
}
