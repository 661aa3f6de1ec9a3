package ajnx.gateway;

/**
 * A gateway that reports connection failures to its error handler.
 */
public interface ReportingGateway extends Gateway {

    public ErrorHandler errorHandler();

}
