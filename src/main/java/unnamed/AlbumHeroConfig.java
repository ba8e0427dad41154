/*
 * Bundles the pieces a hero header page needs. The shared ones pass straight to HeroHeaderConfig,
 * and this class adds an artwork spec and an about spec as final fields. It names itself as Conf,
 * so fluent calls such as enableItemAnimator return AlbumHeroConfig.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class AlbumHeroConfig extends HeroHeaderConfig<
    ProfileAdapter,
    ProfileImageAdapter,
    HeroHeaderBinder,
    ProfileOrchestrator,
    AlbumHeroConfig
    > {

    @NonNull
    public final ArtworkSpec artworkSpec;

    @NonNull
    public final AboutSpec aboutSpec;

    public AlbumHeroConfig(@NonNull ProfileAdapter adapter,
                           @NonNull ProfileImageAdapter heroImageAdapter,
                           @NonNull ProfileOrchestrator orchestrator,
                           @NonNull MediaListener pageLayout,
                           @NonNull ButtonListAdapter tracker,
                           @NonNull SwipeRefreshLayout.OnRefreshListener listener,
                           @NonNull SearchController dataSource,
                           @NonNull ArtworkSpec artworkSpec,
                           @NonNull AboutSpec aboutSpec) {
        // The seven shared pieces go up in the parent's order, then the two specs are stored
        // unchanged.
        super(adapter, heroImageAdapter, orchestrator, pageLayout, tracker, listener, dataSource);
        this.artworkSpec = artworkSpec;
        this.aboutSpec = aboutSpec;
    }
}
