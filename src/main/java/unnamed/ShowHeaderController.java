package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

/**
 * Loads a show's page into its list and its header: the show's episodes, the list's state, and
 * the header of the show.
 */
public final class ShowHeaderController extends ItemSource<NavigationAdapter, AdapterFragmentPlaceholder> {
    @NonNull
    private final NavigationAdapter adapter;
    @NonNull
    private final AdapterFragmentPlaceholder header;

    public ShowHeaderController(@NonNull NavigationAdapter adapter, @NonNull AdapterFragmentPlaceholder header) {
        this.adapter = adapter;
        this.header = header;
    }

    /** The show's episodes loaded: the list shows them (or says there are none). */
    public final void update(@NonNull List<EpisodeTrack> episodes) {
        endRefresh();
        adapter.titleProvider.setItems(episodes);
        adapter.setState(episodes.isEmpty() ? BaseArtistAdapter.STATE_EMPTY : BaseArtistAdapter.STATE_CONTENT);
        header.update();
    }

    /** The list shows the state (such as 8, its error row); the header hides then. */
    public final void showState(int state) {
        endRefresh();
        adapter.setState(state);
        header.setVisibility(state == BaseArtistAdapter.STATE_ERROR ? View.GONE : View.VISIBLE);
    }

    private void endRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
