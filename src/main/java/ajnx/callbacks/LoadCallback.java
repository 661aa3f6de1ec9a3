package ajnx.callbacks;

import ajnx.results.LoadResult;

public abstract class LoadCallback {

    public abstract void onSuccess(LoadResult<Object> result);

    public abstract void onFailure(Throwable error);

}
