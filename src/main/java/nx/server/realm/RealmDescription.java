package nx.server.realm;

/**
 * A realm being created, as its handler is told of it.
 */
public interface RealmDescription {

}
