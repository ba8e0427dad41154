package unnamed;

/**
 * Hears the library that a {@link LibraryStore} loads. As a subscription it can be ended: the
 * store then tells it nothing more.
 */
public abstract class LibraryObserver implements Subscription {
    volatile boolean disposed;

    public abstract void onLibraryLoaded(LibraryContent entries);

    public abstract void onError();

    @Override
    public void dispose() {
        disposed = true;
    }
}
