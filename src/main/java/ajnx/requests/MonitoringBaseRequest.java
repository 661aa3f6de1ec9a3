/*
 * Shared state for monitoring requests that build to a monitor handle: the interval, a count and
 * the listener, all copied into each later step.
 */
package ajnx.requests;

import ajnx.core.MonitorHandle;
import ajnx.gateway.Gateway;
import ajnx.results.MonitorListener;
import ajnx.operation.OperationFactory;
import ajnx.operation.TypedStatement;
import ajnx.core.Interval;

public class MonitoringBaseRequest extends TypedStatement<MonitorHandle> {

    protected Interval monitoringInterval;
    protected int monitoringCount;    
    public MonitorListener monitoringTarget;

    public MonitoringBaseRequest(Gateway dsl, OperationFactory<MonitorHandle> operationFactory)
    {
        super(dsl, operationFactory);
        // The count starts at zero and the listener is empty; the interval stays unset until
        // withInterval supplies it.
        this.monitoringCount = 0;
        this.monitoringTarget = null;
    }

    public MonitoringBaseRequest(MonitoringBaseRequest request)
    {
        super(request);
    
        this.monitoringInterval = request.monitoringInterval;
        this.monitoringCount = request.monitoringCount;        
        this.monitoringTarget = request.monitoringTarget;        
    }   
}
