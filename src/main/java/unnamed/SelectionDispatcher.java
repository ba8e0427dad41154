/*
 * Passes tracks to an ItemCallback only when the source id equals SourceIds.SELECTED. Both
 * dispatch methods call onItem for each track in list order and ignore any other source id.
 * register and unregister add and remove this object on the lifecycle registry taken from
 * AnalyticsContext.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

public final class SelectionDispatcher extends EmptySubscription {

    @NonNull
    public final LifecycleRegistry eventBus;
    @NonNull private final ItemCallback callback;

    public SelectionDispatcher(@NonNull ItemCallback callback) {
        this.eventBus = AnalyticsContext.getInstance().lifecycle;
        this.callback = callback;
    }

    public final void dispatchItems(@NonNull List<Track> items, String sourceId) {
        // TextUtils.equals compares the ids as strings and accepts null, so a null source id
        // matches only a null SELECTED.
        if (TextUtils.equals(sourceId, SourceIds.SELECTED)) {
            for (Track state : items) {
                callback.onItem(state);
            }
        }
    }

    public final void dispatchItemsFlagged(@NonNull List<Track> items, String sourceId, boolean
            isListeningMode) {
        if (TextUtils.equals(sourceId, SourceIds.SELECTED)) {
            for (Track state : items) {
                callback.onItem(state);
            }
        }
    }

    public final void register() {
        eventBus.subscribe(this);
    }

    public final void unregister() {
        eventBus.unsubscribe(this);
    }

    public interface ItemCallback {

        default void onItem(Track track) {
            onItemChanged(track);
        }

        /** The same as {@link #onItem}; a screen overrides the one form it was written with. */
        default void onItemChanged(Track track) {
        }
    }

}
