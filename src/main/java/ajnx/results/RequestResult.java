package ajnx.results;

/**
 * Receives what happens in the context of a request.
 */
public interface RequestResult {

    public void onEvent(EventInfo event);

    public void onReady();

    public void onUpdate(UpdateInfo update);

    public void onFailure(Throwable throwable);

}
