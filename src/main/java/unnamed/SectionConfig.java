/*
 * Configuration for a sectioned list whose adapter uses BaseRecyclerAdapter.ViewHolder. It has an
 * optional Loadable section header and an optional refresh listener, both public and reassignable.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The adapter must use BaseRecyclerAdapter.ViewHolder. The section header and the refresh listener may
 * both be null.
 */
public final class SectionConfig<Adapter extends RecyclerAdapter<BaseRecyclerAdapter.ViewHolder>>
    extends BaseConfig<Adapter, SectionConfig<Adapter>> {

    @Nullable
    public Loadable sectionHeader;

    @Nullable
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Values are stored as given; nothing here checks them.
     */
    public SectionConfig(@NonNull Adapter adapter,
                         @Nullable Loadable sectionHeader,
                         @Nullable SwipeRefreshLayout.OnRefreshListener refreshListener) {
        super(adapter);
        this.sectionHeader = sectionHeader;
        this.refreshListener = refreshListener;
    }
}
