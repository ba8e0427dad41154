package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Follows the rows of a page's list while the page is started: each row that shows is reported
 * once (see {@link ItemViewTracker}), for the statistics of the page whose opened items the store
 * keeps.
 */
public final class RecyclerBinder extends ItemViewTracker implements RecyclerView.OnChildAttachStateChangeListener {
    /** The page's store of the items the user opened. */
    @NonNull
    final ActionStore store;
    @Nullable
    private RecyclerView list;

    public RecyclerBinder(@NonNull ActionStore store) {
        this.store = store;
    }

    /** Follows the rows of the list, which shows the adapter. */
    public void attach(@NonNull RecyclerView list, @Nullable RecyclerView.Adapter adapter) {
        detach();
        this.list = list;
        list.addOnChildAttachStateChangeListener(this);
        for (int i = 0; i < list.getChildCount(); i++) {
            track(list.getChildAt(i));
        }
    }

    public void detach() {
        if (list != null) {
            list.removeOnChildAttachStateChangeListener(this);
            list = null;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View row) {
        track(row);
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View row) {
    }
}
