package ajnx.results;

/**
 * Receives a configuration.
 */
public interface ConfigResult {

}
