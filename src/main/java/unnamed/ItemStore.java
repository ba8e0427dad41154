package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;

/**
 * Loads items shown with a picture (playlists) from the server and tells its listeners, on the main
 * thread, each time one is loaded.
 */
public final class ItemStore {
    /** The item type of playlists. */
    public static final int TYPE_PLAYLIST = 1;

    private final List<ItemStoreListenerAdapter> listeners = new CopyOnWriteArrayList<ItemStoreListenerAdapter>();

    public final void addListener(ItemStoreListenerAdapter listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ItemStoreListenerAdapter listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the item of the given type and id for the current user; a failed load tells nobody.
     */
    public final void request(final String id, int type) {
        if (type != TYPE_PLAYLIST) {
            throw new IllegalArgumentException("No item type " + type);
        }
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.type = "playlist";
        builder.id = id;
        builder.userId = AppConfig.getUserId();
        new ApiService().load(builder.build()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject results) {
                Artwork item = new Artwork();
                item.id = results.optString("ID", id);
                item.title = results.optString("TITLE");
                final ItemStoreEvents.ItemLoaded event = new ItemStoreEvents.ItemLoaded(id, item);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (ItemStoreListenerAdapter listener : listeners) {
                            listener.onItemLoaded(event);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                ErrorReporter.log("item load failed: " + error);
            }
        });
    }
}
