/*
 * Applies a loaded playlist to the page. It switches the track sorter when the ordering kind has
 * changed, refreshes the menu and the search header, and publishes page info built from the title
 * and the path "/playlist/" plus the id.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PlaylistLoadedConsumer implements Consumer<Playlist> {
    final PlaylistPage page;

    PlaylistLoadedConsumer(PlaylistPage page) { this.page = page; }

    @Override
    public void accept(Playlist playlist) {
        // lovedTracks holds the last isCustomOrder value seen, so the sorter is rebuilt only when
        // that flag differs from the previous load.
        if (playlist.isCustomOrder() != page.lovedTracks) {
            page.updateTrackSorter(playlist);
        }
        page.invalidateMenuIfCurrent(playlist);
        SearchHeader searchHeader = page.searchHeader;
        searchHeader.unavailable = false;
        searchHeader.refresh();
        // Reads page.playlist rather than the argument; PlaylistSetConsumer sets it earlier in the
        // same chain, so both hold the loaded playlist. A null title skips the page-info update.
        CharSequence description = page.playlist.getTitle();
        if (description != null) {
            String title = IndexableItem.formatTitle(description.toString(), Strings.get("title.playlist").toString());
            page.updatePageInfo(IndexableItem.create(title, new StringBuilder("/playlist/").append(page.playlist.getId()).toString()));
        }
    }
}
