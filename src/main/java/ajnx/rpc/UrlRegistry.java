package ajnx.rpc;

/**
 * Keeps the RPC URLs by realm.
 */
public interface UrlRegistry {

}
