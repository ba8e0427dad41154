/*
 * Shared configuration for hero header pages, read by HeroHeaderFragment.bindConfig. That method
 * adds the image adapter's scroll listener to the main list, sets the refresh listener on the
 * swipe layout and gives the orchestrator that same layout. It also makes the tracker the tab
 * list's adapter, calls the data source on header clicks, and gives the page layout the header
 * before initialising it. Every field is final and set once here, and the generic parameters tie
 * the adapter, image adapter, binder and orchestrator types together, with Conf as the concrete
 * subclass.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

public class HeroHeaderConfig<
    Adapter extends RecyclerAdapter & PositionPredicate,
    HeroImageAdapter extends ListSource<HeroImageConfiguration>,
    HeroImageConfiguration extends ItemBinder,
    Orchestrator extends ItemSource<Adapter, HeroImageAdapter>,
    Conf extends HeroHeaderConfig<Adapter, HeroImageAdapter, HeroImageConfiguration, Orchestrator, Conf>
    > extends BaseConfig<Adapter, Conf> {

    @NonNull
    public final HeroImageAdapter heroImageAdapter;

    @NonNull
    public final ButtonListAdapter tracker;

    @NonNull
    public final Orchestrator orchestrator;

    @NonNull
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @NonNull
    public final SearchController dataSource;

    @NonNull
    public final MediaListener pageLayout;

    /**
     * The binders of the header pictures: those of the hero image adapter, which builds the
     * pictures with them. The page adds its binders here when it binds its header.
     */
    @NonNull
    public final List<HeroImageConfiguration> binders;

    public HeroHeaderConfig(@NonNull Adapter adapter,
                            @NonNull HeroImageAdapter heroImageAdapter,
                            @NonNull Orchestrator orchestrator,
                            @NonNull MediaListener pageLayout,
                            @NonNull ButtonListAdapter tracker,
                            @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener,
                            @NonNull SearchController dataSource) {

        super(adapter);
        this.heroImageAdapter = heroImageAdapter;
        this.binders = heroImageAdapter.binders;
        this.orchestrator = orchestrator;
        this.pageLayout = pageLayout;
        this.refreshListener = refreshListener;
        this.dataSource = dataSource;
        this.tracker = tracker;
    }
}
