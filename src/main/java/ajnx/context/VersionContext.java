package ajnx.context;

import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.domain.Result;
import nx.core.nodes.v01.Reference;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A versioned network: the nodes trees are built from (which are visible, the names of a node's
 * slots, which are the addresses of its children, and the value at an address), the versions of
 * the nodes, and the statements evaluated on them.
 */
public interface VersionContext extends Network {

    public boolean isVisible(Addressable node);

    public List<String> slotNames(Addressable node);

    public Object slotValue(String name);

    /**
     * The result of a network statement or a modifying statement evaluated here.
     */
    public <T> T evaluate(Object statement);

    /**
     * The versions after from, up to and with to.
     */
    public List<ChainedVersionData> readVersions(Addressable availableAt, Reference<?> from, Reference<?> to);

    public List<ChainedVersionData> readVersionsBetween(Addressable availableAt, ChainedVersionData startingFrom,
            ChainedVersionData endingAt);

    /**
     * The node's head version, or null if it has none.
     */
    public ChainedVersionData readVersion(Addressable nid);

    public void writeVersion(Addressable nid, ChainedVersion chainedVersion);

    public boolean isVersioned(Result<?> result);

    public boolean hasVersion(Addressable node);

}
