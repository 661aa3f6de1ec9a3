/*
 * Reacts to a newly created seed by loading that node into a given cache. Each attempt gets its
 * own SeedLoadCallback, which retries until a load succeeds or five attempts have failed. The
 * final outcome goes to the SeedNodeCallback.
 */
package ajnx.impl;

import ajnx.client.SeedResponseListener;
import ajnx.handlers.SeedNodeCallback;
import ajnx.core.ValueInfo;

class SeedNodeLoader implements SeedResponseListener {
    final SeedNodeCallback callback;
    final ValueInfo cacheToLoadTo;
    final Engine engine;

    SeedNodeLoader(Engine engine, SeedNodeCallback callback, ValueInfo cacheToLoadTo) {
        this.engine = engine;
        this.callback = callback;
        this.cacheToLoadTo = cacheToLoadTo;
    }

    @Override
    public void onSeedCreated(String seedType, String seedKey) {
        load(0, seedType, seedKey);
    }

    // Gives up after the fifth failed attempt to load the new seed node.
    final void load(int attempt, String seedType, String seedKey) {
        // Attempts start at 0, so attempts 0 to 4 each run a load, and the call with attempt 5
        // reports failure instead of loading.
        if (attempt > 4) {
            this.callback.onFailure(new Exception("Cannot load newly created seed node. [" + seedType + ", " + seedKey + "]"));
        } else {
            this.engine.select(this.engine.resolveSeedType(seedType)).child(seedKey).withCache(this.cacheToLoadTo).load(new SeedLoadCallback(this, seedType, seedKey, attempt));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure in creating the seed goes straight to the callback, without any load attempt.
        this.callback.onFailure(t);
    }
}
