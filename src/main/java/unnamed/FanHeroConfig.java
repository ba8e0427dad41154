/*
 * Configures a hero page around LibraryAdapter, FanImageAdapter and FanOrchestrator, and keeps an
 * options spec of FanImageAdapter's nested type. The seven shared pieces pass straight to the
 * parent, and because the class names itself as Conf, fluent setters return FanHeroConfig.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class FanHeroConfig extends HeroHeaderConfig<
    LibraryAdapter,
    FanImageAdapter,
    HeaderBinder,
    FanOrchestrator,
    FanHeroConfig> {

    public final FanImageAdapter.OptionsSpec optionsSpec;

    public FanHeroConfig(@NonNull LibraryAdapter adapter,
                         @NonNull FanImageAdapter heroImageAdapter,
                         @NonNull FanOrchestrator orchestrator,
                         @NonNull MediaListener pageLayout,
                         @NonNull ButtonListAdapter tracker,
                         @NonNull SwipeRefreshLayout.OnRefreshListener listener,
                         @NonNull SearchController dataSource,
                         @NonNull FanImageAdapter.OptionsSpec optionsSpec) {
        super(adapter, heroImageAdapter, orchestrator, pageLayout, tracker, listener, dataSource);
        this.optionsSpec = optionsSpec;
    }
}
