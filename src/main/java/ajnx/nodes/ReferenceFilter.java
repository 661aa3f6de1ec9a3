/*
 * Reference filter for NodeListTask that keeps every reference.
 */
package ajnx.nodes;

import app.filters.Filter;

class ReferenceFilter implements Filter<Object> {

    final NodeListTask task;

    ReferenceFilter(NodeListTask task) {
        super();
        this.task = task;
    }

    @Override
    public boolean accepts(Object t) {
        // Every reference is accepted, so the list holds every reference of the node.
        return true;
    }

}
