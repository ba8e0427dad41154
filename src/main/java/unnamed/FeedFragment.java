package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * Hero-header page for a feed: binds the header from an AlbumHeroConfig and reports scroll-idle
 * events while the page is visible to the user.
 */
public final class FeedFragment extends HeroHeaderFragment implements View.OnClickListener {

    private View heroView;

    @Override
    protected final void bindHeroHeader(@NonNull HeroHeaderConfig config,@NonNull ViewGroup container,@NonNull HeroHeaderContainer stub,@NonNull EmptyStateView state) {
        AlbumHeroConfig heroConfig = (AlbumHeroConfig) config;
        final HeroHeaderBinder binder = new HeroHeaderBinder(container, stub, state, this.heroView, heroConfig.artworkSpec, heroConfig.aboutSpec);
        heroConfig.binders.add(binder);
    }

    @Override
    protected final int getLayoutRes() {
        return 2130968680;
    }

    public final void onScrollIdle() {
        // Skips tracking while the page is hidden, e.g. when it sits off-screen in a pager.
        if (!getUserVisibleHint()) {
            return;
        }
        IoUtils.trackImpressions(getActivity(), recyclerView);
    }

    @Override
    @NonNull
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so every later header binder receives this same view; it is set only after the base
        // layout has been inflated.
        this.heroView = main.findViewById(2131755644);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView view, int newState) {
                switch (newState) {
                    // Only state 0 triggers the idle report; every other scroll state is ignored.
                    case 0:
                        onScrollIdle();
                    default:
                        break;
                }
            }
        });
        return main;
    }

    /** Where the list shows its ad; no ad shows in this build, so the list keeps its rows. */
    @Nullable
    private ListAdConfig adConfig;

    public final void setAdConfig(@NonNull ListAdConfig adConfig) {
        this.adConfig = adConfig;
    }

    /** The page stops playing what it plays itself: the preview of a track. */
    public final void stop() {
        endPreview();
    }

    /** Draws the rows again, for the track that plays now. */
    public final void refreshPlayingState() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
