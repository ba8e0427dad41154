/*
 * Adapts the generic CacheDeleter to ObservableItem callbacks: the shared static CALLBACK casts
 * each stored listener and its parameters, then passes the item and count to onChanged.
 */
package unnamed;

public final class ActionTask extends CacheDeleter<ObservableItem.Callback, ObservableItem, Void> {
    private static final CacheDeleter.Callback<ObservableItem.Callback, ObservableItem, Void> CALLBACK;

    static {
        CALLBACK = new CacheDeleter.Callback<ObservableItem.Callback, ObservableItem, Void>() {
            public final void invoke(Object listener, Object parameters, int count) {
                ((ObservableItem.Callback)listener).onChanged(((ObservableItem)parameters), count);
            }
        };
    }

    public ActionTask() {
        super(CALLBACK);
    }
}
