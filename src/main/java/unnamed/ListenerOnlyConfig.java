/*
 * Configuration holding only an adapter, a refresh listener and an optional search box controller;
 * the two-argument constructor delegates with a null controller.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

public final class ListenerOnlyConfig<Adapter extends RecyclerAdapter> extends
    BaseConfig<Adapter, ListenerOnlyConfig<Adapter>> {

    @NonNull
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Separate from the inherited decorator field, which has another type (SearchQuery) and is set
     * through setDecorator.
     */
    @Nullable
    public final SearchBoxController decoration;

    public ListenerOnlyConfig(@NonNull Adapter adapter,
                              @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this(adapter, refreshListener, null);
    }

    public ListenerOnlyConfig(@NonNull Adapter adapter,
                              @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener,
                              @Nullable SearchBoxController sectionDecoration) {
        super(adapter);
        this.refreshListener = refreshListener;
        this.decoration = sectionDecoration;
    }
}
