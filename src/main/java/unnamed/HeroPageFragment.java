/*
 * Artist hero page built on HeroHeaderFragment. It adds a spacing decoration with an
 * ImpressionTracker, and it keeps the image adapter so it can pass it a HeaderSpec only when the
 * header views change. In bindConfig it marks the adapter not ready, tracks it, and gives the
 * toolbar container to the config's header controller, which it then collapses. Its offset source
 * switches on showHeader between the header offset and the container's, or 0 on FixedHeaderPage
 * pages.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;
import com.deezer.android.ui.widget.fabbar.DynamicPageToolBarContainer;

public class HeroPageFragment extends HeroHeaderFragment<ArtistHeroConfig>
    implements View.OnClickListener {

    private ArtistImageAdapter presenter;

    public SwipeRefreshLayout pageRefresh;

    private DynamicPageToolBarContainer toolBarContainer;

    public HeaderSpec headerState;

    private ImpressionTracker dividerDecoration;

    /**
     * Starts true; createOffsetSource reads it to choose which offset the header follows.
     */
    public ValueSubject<Boolean> showHeader = ValueSubject.of(true);

    @Override
    public void setupRecycler(RecyclerView recycler) {
        super.setupRecycler(recycler);
        Resources resources = recycler.getResources();

        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new Animator2());

        // recyclerView is already the same list as recycler here, because the parent's
        // onCreateView assigns it first.
        dividerDecoration = new ImpressionTracker(recyclerView);
        dividerDecoration.spacing = resources.getDimensionPixelSize(R.dimen.container_margin);

        SpacingDecoration decoration = new SpacingDecoration(
            dividerDecoration,
            resources.getDimensionPixelSize(R.dimen.default_layout_margin),
            resources.getDimensionPixelSize(R.dimen.container_margin),
            resources.getDimensionPixelSize(R.dimen.container_left_margin),
            ContextCompat.getColor(getContext(), R.color.divider),
            resources.getDimensionPixelSize(R.dimen.action_bar_height),
            resources.getDimensionPixelSize(R.dimen.default_layout_margin),
            resources.getDimensionPixelSize(R.dimen.default_layout_margin)
        );
        recycler.addItemDecoration(decoration);
    }

    public final void bindHeroHeader(@NonNull ViewGroup container,
                                     @NonNull HeroHeaderContainer heroHeaderContainer,
                                     @NonNull EmptyStateView header) {

        HeaderSpec headerState = new HeaderSpec(container, heroHeaderContainer, header);
        // If HeaderSpec.equals finds it equal to the stored spec, nothing has changed and the
        // presenter is not told again; on the first call the stored spec is null.
        if (headerState.equals(this.headerState)) return;
        this.headerState = headerState;
        // presenter must already be set; the config overload below sets it before calling this.
        presenter.setHeaderState(this.headerState);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void bindHeroHeader(@NonNull ArtistHeroConfig config,
                                        @NonNull ViewGroup container,
                                        @NonNull HeroHeaderContainer heroHeaderContainer,
                                        @NonNull EmptyStateView header) {
        this.presenter = config.heroImageAdapter;
        bindHeroHeader(container, heroHeaderContainer, header);
    }

    public final void bindConfig(ArtistHeroConfig config) {
        super.bindConfig(config);
        // Runs after super.bindConfig, so the header is already bound when the adapter is marked
        // not ready.
        config.adapter.ready = false;
        dividerDecoration.track(config.adapter);
        // toolBarContainer comes from onCreateView, so the view must exist before a config is
        // bound.
        config.headerSpec.toolBarContainer = toolBarContainer;
        config.headerSpec.setExpanded(false);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.artist_header_fragment;
    }

    @Override
    protected final Observable<Integer> createOffsetSource() {
        return Observable.combine(super.createOffsetSource(),
                                  Subscriptions.just(super.container),
                                  showHeader.asObservable(),
                                  new Function3<Integer, Integer, Boolean, Integer>() {
                                      @Override
                                      public Integer apply(Integer distance,
                                                           Integer containerDistance,
                                                           Boolean isExpanded) {
                                          // Example with distance 120 and container 40. Shown:
                                          // 120, and OffsetDifference leaves 120 - 40 = 80.
                                          // Hidden: 40, leaving 0 when the outer container value
                                          // is also 40. Hidden on a FixedHeaderPage: 0, leaving
                                          // -40, which OffsetObserver treats as visible.
                                          return isExpanded
                                                 ? distance
                                                 : HeroPageFragment.this instanceof FixedHeaderPage
                                                   ? 0
                                                   : containerDistance;
                                      }
                                  });
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Same id as the parent's swipeRefresh, so both fields hold the same layout.
        pageRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        toolBarContainer = (DynamicPageToolBarContainer) view.findViewById(R.id.toolbar_container);

        return view;
    }
}
