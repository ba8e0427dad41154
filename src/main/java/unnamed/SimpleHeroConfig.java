/*
 * Configuration without hero header parts: the base adapter plus a required refresh listener and a
 * stats spec, both final and set only in the constructor.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class SimpleHeroConfig extends BaseConfig<SimpleAdapter, SimpleHeroConfig> {

    @NonNull
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @NonNull
    public final StatsSpec statsSpec;

    public SimpleHeroConfig(@NonNull SimpleAdapter adapter,
                            @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener,
                            @NonNull StatsSpec statsSpec) {
        super(adapter);
        this.refreshListener = refreshListener;
        this.statsSpec = statsSpec;
    }
}
