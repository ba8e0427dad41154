package unnamed;

/**
 * The result side of a request made for a {@link TaskOwner}: it first updates its owner's state,
 * then tells each of the owner's listeners. Runs on the request's {@link Dispatcher}.
 */
public abstract class RequestCallback {
    protected final TaskOwner owner;

    public RequestCallback(TaskOwner owner) {
        this.owner = owner;
    }

    protected abstract void onStarted();

    protected abstract void onSuccessResult(PlaylistHolder result);

    protected abstract void onErrorResult(PlaylistHolder result);

    protected abstract void sendSuccessToListener(PlaylistHolder result, Subscription listener);

    protected abstract void sendErrorToListener(PlaylistHolder result, Subscription listener);

    protected abstract void sendCancelToListener(PlaylistHolder result, Subscription listener);

    final void deliverSuccess(final PlaylistHolder result) {
        onSuccessResult(result);
        owner.notifyListeners(new ListenerManager.ListenerCall<Subscription>() {
            @Override
            public void call(Subscription handler) {
                sendSuccessToListener(result, handler);
            }
        });
    }

    final void deliverError(final PlaylistHolder result) {
        onErrorResult(result);
        owner.notifyListeners(new ListenerManager.ListenerCall<Subscription>() {
            @Override
            public void call(Subscription handler) {
                sendErrorToListener(result, handler);
            }
        });
    }
}
