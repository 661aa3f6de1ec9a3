package app.processing;

/**
 * Ends a pass of a SequentialProcessor.
 */
public interface ProcessCallback {

    public void onDone();

}
