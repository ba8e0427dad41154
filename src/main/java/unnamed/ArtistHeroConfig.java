/*
 * Configures an artist hero page. HeroHeaderConfig receives the artist adapter, image adapter and
 * orchestrator, and this class adds an ArtistHeaderController in headerSpec.
 * HeroPageFragment.bindConfig later gives that controller the page's toolbar container and
 * collapses it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class ArtistHeroConfig extends HeroHeaderConfig<
    ArtistAdapter,
    ArtistImageAdapter,
    HeaderSpec,
    ArtistOrchestrator,
    ArtistHeroConfig> {

    /**
     * Typed as ArtistHeaderController, even though the generic binder slot above is HeaderSpec.
     */
    @NonNull
    public final ArtistHeaderController headerSpec;

    public ArtistHeroConfig(@NonNull ArtistAdapter adapter,
                            @NonNull ArtistImageAdapter heroImageAdapter,
                            @NonNull ArtistOrchestrator orchestrator,
                            @NonNull MediaListener pageLayout,
                            @NonNull ButtonListAdapter tracker,
                            @NonNull SwipeRefreshLayout.OnRefreshListener listener,
                            @NonNull SearchController dataSource,
                            @NonNull ArtistHeaderController headerSpec) {
        super(adapter, heroImageAdapter, orchestrator, pageLayout, tracker, listener, dataSource);
        this.headerSpec = headerSpec;
    }
}
