package ajnx.callbacks;

/**
 * Waits for a given number of count-downs, then calls onComplete. The first error calls onError
 * instead; after that, count-downs are ignored.
 */
public abstract class CountingCallback {

    private int remaining;

    private boolean done;

    public abstract void onComplete();

    public abstract void onError(Throwable t);

    public void countDown() {
        synchronized (this) {
            if (done || --remaining > 0) {
                return;
            }
            done = true;
        }
        onComplete();
    }

    public void countDownError(final Throwable t) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        onError(t);
    }

    public CountingCallback(final int count) {
        super();
        this.remaining = count;
    }

}
