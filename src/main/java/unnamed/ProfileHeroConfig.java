/*
 * Hero page configuration that fixes HeroHeaderConfig's types to HeaderItemsAdapter,
 * ProfileHeroImageAdapter, ItemBinder and ProfileHeroOrchestrator and adds nothing else; its
 * constructor only forwards the seven shared pieces. Because it names itself as Conf, fluent
 * setters such as setDecorator return ProfileHeroConfig.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class ProfileHeroConfig extends HeroHeaderConfig<
    HeaderItemsAdapter,
    ProfileHeroImageAdapter,
    ItemBinder,
    ProfileHeroOrchestrator,
    ProfileHeroConfig> {

    public ProfileHeroConfig(@NonNull HeaderItemsAdapter adapter,
                             @NonNull ProfileHeroImageAdapter heroImageAdapter,
                             @NonNull ProfileHeroOrchestrator orchestrator,
                             @NonNull MediaListener pageLayout,
                             @NonNull ButtonListAdapter tracker,
                             @NonNull SwipeRefreshLayout.OnRefreshListener listener,
                             @NonNull SearchController dataSource) {
        super(adapter, heroImageAdapter, orchestrator, pageLayout, tracker, listener, dataSource);
    }
}
