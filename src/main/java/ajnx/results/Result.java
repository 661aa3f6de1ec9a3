package ajnx.results;

/**
 * The work of a context is done.
 */
public class Result {

}
