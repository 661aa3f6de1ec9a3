package ajnx.results;

/**
 * Receives the answer to a post.
 */
public interface PostResponse {

}
