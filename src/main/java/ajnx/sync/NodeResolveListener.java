package ajnx.sync;

import app.versions.sync.ResolveListener;

/**
 * Receives a resolved node tree, or the reference when no node stands behind it.
 */
public interface NodeResolveListener<GType> extends ResolveListener<GType> {

}
