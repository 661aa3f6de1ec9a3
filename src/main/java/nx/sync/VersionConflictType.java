package nx.sync;

/**
 * Why a version conflicts with the stored chain: the chain has moved past the version's place.
 */
public enum VersionConflictType {
    MOVED
}
