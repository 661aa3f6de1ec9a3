package ajnx.versioning;

import app.versions.sync.VersionPair;

/**
 * One commit of a batch, as storeAll validates it.
 */
public interface ValidationStep extends VersionPair {

}
