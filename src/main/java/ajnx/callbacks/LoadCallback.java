package ajnx.callbacks;

import ajnx.results.LoadResult;

public abstract class LoadCallback {

    public abstract void onSuccess(LoadResult<Object> result);

    /**
     * A callback that does not handle failures lets them through to where they were delivered.
     */
    public void onFailure(final Throwable error) {
        throw new RuntimeException(error);
    }

}
