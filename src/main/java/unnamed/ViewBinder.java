package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Binds a view that decorates a list (a page's search layout) to the list, as a decorator asks.
 */
public interface ViewBinder {
    void bind(@NonNull RecyclerView list, @NonNull SearchQuery decorator);
}
