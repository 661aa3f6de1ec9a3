package ajnx.nodes;

import ajnx.filters.Filter;

class ReferenceFilter implements Filter<Object> {

    final NodeListTask task;

    ReferenceFilter(NodeListTask task) {
        super();
        this.task = task;
    }

    @Override
    public boolean accept(Object t) {
        // Every reference is accepted, so this filter never narrows the query.
        return true;
    }

}
