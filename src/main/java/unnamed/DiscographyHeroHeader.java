/*
 * Hero header page whose list has a fixed size, a spacing decoration and its adapter's header row
 * turned off. setupRecycler runs from the parent's onCreateView and builds the ImpressionTracker
 * that bindConfig later points at the adapter, so the view must exist before a config is bound.
 * bindHeroHeader wraps the header views in a PlaylistEntry and hands them to the image adapter.
 */
package unnamed;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

public final class DiscographyHeroHeader extends HeroHeaderFragment<PlaylistSwipePresenter>
    implements View.OnClickListener {

    private ImpressionTracker dividerDecoration;

    @Override
    protected final void setupRecycler(RecyclerView recycler) {
        super.setupRecycler(recycler);
        Resources resources = recycler.getResources();

        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new Animator2());

        // This uses the recyclerView field, not the parameter. The parent's onCreateView assigns
        // that field before calling setupRecycler, so both refer to the same list.
        dividerDecoration = new ImpressionTracker(recyclerView);
        dividerDecoration.spacing = resources.getDimensionPixelSize(R.dimen.container_margin);

        // The tracker, several dimension sizes and the divider colour go into one
        // SpacingDecoration added to the list.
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

    @Override
    public final void bindConfig(PlaylistSwipePresenter config) {
        super.bindConfig(config);
        ((ArtistPageAdapter) config.adapter).headerVisible = false;
        dividerDecoration.track(config.adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void bindHeroHeader(@NonNull PlaylistSwipePresenter config,
                                        @NonNull ViewGroup container,
                                        @NonNull HeroHeaderContainer heroHeaderContainer,
                                        @NonNull EmptyStateView header) {
        config.heroImageAdapter.setEntry(new PlaylistEntry(container,
                                                           heroHeaderContainer,
                                                           header));
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.simple_artist_hero_header_fragment;
    }
}
