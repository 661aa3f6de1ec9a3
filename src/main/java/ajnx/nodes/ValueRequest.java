package ajnx.nodes;

/**
 * A request for a value that waits for its session's commits.
 */
interface ValueRequest {

}
