/*
 * Hero page configuration with no fields of its own that extends HeroHeaderConfig without type
 * arguments. The super constructor therefore takes its arguments at their erased types, and the
 * inherited fluent setters return BaseConfig rather than DefaultHeroConfig.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class DefaultHeroConfig extends HeroHeaderConfig {

    public DefaultHeroConfig(@NonNull NavigationAdapter adapter,
                             @NonNull ListSource heroImageAdapter,
                             @NonNull ItemSource orchestrator,
                             @NonNull MediaListener pageLayout,
                             @NonNull ButtonListAdapter tracker,
                             @NonNull SwipeRefreshLayout.OnRefreshListener listener,
                             @NonNull SearchController dataSource) {
        super(adapter, heroImageAdapter, orchestrator, pageLayout, tracker, listener, dataSource);
    }
}
