/*
 * Final monitoring step: the callback node and the count may be set in either order, and the
 * handle is built only when resolveMonitoring receives a listener.
 */
package ajnx.requests;

import ajnx.core.MonitorHandle;
import ajnx.core.ValueInfo;
import ajnx.results.MonitorListener;
import ajnx.util.Validation;

public class MonitoringResultRequest extends MonitoringBaseRequest {

    public MonitoringResultRequest(MonitoringBaseRequest request) {
        super(request);
    }

    public MonitoringResultRequest withMonitoringCallback(ValueInfo node)
    {
        Validation.checkArgument (node != null);
        this.node = node;
        return this;
    }

    public MonitoringResultRequest withMonitoringCount(int count)
    {
        // Zero is accepted; negative counts are refused.
        Validation.checkArgument (count >= 0);
        this.monitoringCount = count;
        return this;
    }

    public MonitorHandle resolveMonitoring(MonitorListener callback)
    {
        Validation.checkArgument (callback != null);
        // The listener is stored before build, so it is part of the request being built.
        this.monitoringTarget = callback;
        return this.build();
    }

}
