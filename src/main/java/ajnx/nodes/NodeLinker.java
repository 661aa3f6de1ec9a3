/*
 * Callback shape for linking a source node to a given link.
 */
package ajnx.nodes;

import io.nextweb.Link;
import io.nextweb.Node;

interface NodeLinker {

    void link(Node src, Link link);

}
