package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Loads a radio page's content into its list and header: the radio with the names of the artists
 * it plays and its tracks, or the list's state (loading, error).
 */
public final class RadioPresenter extends ProfileHeroOrchestrator {
    @NonNull
    private final HeaderItemsAdapter adapter;
    @NonNull
    private final RadioHeaderBinder header;

    public RadioPresenter(@NonNull HeaderItemsAdapter adapter, @NonNull RadioHeaderBinder header) {
        this.adapter = adapter;
        this.header = header;
    }

    public final void setData(@NonNull Radio radio, @NonNull List<String> artistNames, @NonNull Tracklist tracks) {
        endRefresh();
        adapter.setData(radio, artistNames, tracks);
        header.updateHeader();
    }

    public final void setState(int state) {
        endRefresh();
        adapter.setState(state);
    }

    private void endRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
