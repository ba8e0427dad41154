/*
 * Hero header page for an AlbumSwipePresenter config that changes only the header binding and the
 * layout. List setup, offsets and the reveal gestures come unchanged from HeroHeaderFragment.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

public final class ShowHeroHeader extends HeroHeaderFragment<AlbumSwipePresenter>
    implements View.OnClickListener {

    @Override
    @SuppressWarnings("unchecked")
    protected final void bindHeroHeader(@NonNull AlbumSwipePresenter config,
                                        @NonNull ViewGroup container,
                                        @NonNull HeroHeaderContainer heroHeaderContainer,
                                        @NonNull EmptyStateView header) {
        // The bound views and config.header are wrapped in one AlbumHeroEntry and handed to the image
        // adapter.
        config.heroImageAdapter.setEntry(new AlbumHeroEntry(container,
                                                         heroHeaderContainer,
                                                         header,
                                                         config.header));
    }

    @Override
    protected final int getLayoutRes() {
        // Same layout as DiscographyHeroHeader, but the list keeps the base setupRecycler and gets
        // no spacing decoration.
        return R.layout.simple_artist_hero_header_fragment;
    }
}
