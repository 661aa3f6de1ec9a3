package ajnx.gateway;

/**
 * Receives the failures a gateway's connections report.
 */
public interface ErrorHandler {

    public void handle(Object target, Throwable error, Object source);

}
