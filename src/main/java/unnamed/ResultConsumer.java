/*
 * Passes each combined result that passes the ownership check on to the page's updateContent.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer<PlaylistPage.PlaylistResult> {
    final PlaylistPage page;

    ResultConsumer(PlaylistPage page) { this.page = page; }

    @Override
    public void accept(PlaylistPage.PlaylistResult playlistResult) {
        page.updateContent(playlistResult);
    }
}
