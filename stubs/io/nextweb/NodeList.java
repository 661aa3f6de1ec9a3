package io.nextweb;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host's list of nodes.
 */
public class NodeList extends ArrayList<Node> {

    private static final long serialVersionUID = 1L;

    public NodeList(final List<Node> nodes) {
        super(nodes);
    }

}
