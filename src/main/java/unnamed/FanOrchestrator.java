package unnamed;

import android.support.annotation.NonNull;

/**
 * Drives a user's library page: the state of its list, with the pull-to-refresh indicator turning
 * while it loads, and its header.
 */
public class FanOrchestrator extends ItemSource<LibraryAdapter, FanImageAdapter> {
    @NonNull
    private final LibraryAdapter adapter;
    @NonNull
    private final FanImageAdapter header;

    public FanOrchestrator(@NonNull LibraryAdapter adapter, @NonNull FanImageAdapter header) {
        this.adapter = adapter;
        this.header = header;
    }

    /**
     * One of {@link BaseArtistAdapter}'s states.
     */
    public void setState(int state) {
        adapter.setState(state);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(state == BaseArtistAdapter.STATE_LOADING);
        }
    }

    public void showHeader(@NonNull HeaderBinder.Header content) {
        header.show(content);
    }
}
