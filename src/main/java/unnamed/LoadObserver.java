package unnamed;

/**
 * Hears the outcome of a load that a link starts: its result, or why it failed.
 */
public abstract class LoadObserver {
    public abstract void onResult(Object result);

    public abstract void onError(Throwable error);
}
