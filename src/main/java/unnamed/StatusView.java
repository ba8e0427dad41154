package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Loads a playlist's page into its list and its header: the list's state, the header's figures
 * of the tracks, and the state of the page's search (0 closed, 1 open and empty, 2 filtering).
 */
public final class StatusView extends ProfileOrchestrator {
    @NonNull
    private final ProfileAdapter adapter;
    @NonNull
    private final SearchHeader header;
    /** The search's state. */
    public int state;
    /** The text the search filters by. */
    @NonNull
    public String filter = "";

    public StatusView(@NonNull ProfileAdapter adapter, @NonNull SearchHeader header) {
        this.adapter = adapter;
        this.header = header;
    }

    /** The search's state and text, which the header's search box shows (none while closed). */
    public final void setState(int state, @NonNull String filter) {
        this.state = state;
        this.filter = filter;
        if (header.inputView != null) {
            ((View) header.inputView.getParent()).setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            header.inputView.setText(filter);
        }
    }

    /** The list shows the state (such as 8, its error row); the refresh ends. */
    public final void showStatus(int listState) {
        endRefresh();
        adapter.setState(listState);
    }

    /**
     * The tracks that the list shows loaded (those the search keeps): the refresh ends; the
     * header keeps the figures of all the playlist's tracks.
     */
    public final void setSummary(@NonNull TrackSummary summary) {
        endRefresh();
        header.refresh();
    }

    private void endRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
