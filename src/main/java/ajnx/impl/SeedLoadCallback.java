/*
 * Handles the outcome of one attempt to load a freshly created seed node. It either reports
 * success to the loader's callback or asks the loader to try again.
 */
package ajnx.impl;

import ajnx.handlers.LoadCallback;
import ajnx.results.LoadedNode;
import ajnx.results.SeedNode;

class SeedLoadCallback extends LoadCallback {
    final String seedType;
    final String seedKey;
    final int attempt;
    final SeedNodeLoader loader;

    SeedLoadCallback(SeedNodeLoader loader, String seedType, String seedKey, int attempt) {
        this.loader = loader;
        this.seedType = seedType;
        this.seedKey = seedKey;
        this.attempt = attempt;
    }

    @Override
    public void onLoaded(LoadedNode<Object> seedData) {
        // Builds the SeedNode from the loader's cache, the resolved seed type and the key; the
        // loaded data itself is not passed on.
        this.loader.callback.onSuccess(new SeedNode(this.loader.cacheToLoadTo, this.loader.engine.resolveSeedType(this.seedType), this.seedKey));
    }

    @Override
    public void onFailure(Throwable t) {
        // Retries with the next attempt number; SeedNodeLoader.load decides when to stop.
        this.loader.load(this.attempt + 1, this.seedType, this.seedKey);
    }
}
