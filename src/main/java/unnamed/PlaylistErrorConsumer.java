/*
 * Handles a failed playlist load on the page. It shows the error message, passes the resulting
 * error type to the adapter, sets the status view to 8, and refreshes the header and menu. An
 * error type of 4 also marks the playlist and the search header as unavailable.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PlaylistErrorConsumer implements Consumer<Throwable> {
    final PlaylistPage page;

    PlaylistErrorConsumer(PlaylistPage page) {
        this.page = page;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiError error = ApiError.from(throwable);
        int errorType = DisplayMessages.show(page.getContext(), error);
        // Type 4 is the only value that sets availability; any other type leaves the playlist as
        // it was and sets the header's unavailable flag to false.
        if (errorType == 4) {
            page.playlist.setAvailable(false);
        }
        page.playlistAdapter.showError(errorType);
        page.statusView.showStatus(8);
        SearchHeader searchHeader = page.searchHeader;
        searchHeader.unavailable = errorType == 4;
        searchHeader.refresh();
        page.invalidateMenuIfCurrent(page.playlist);
    }
}
