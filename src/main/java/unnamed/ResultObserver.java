/*
 * Applies each loaded playlist page to the PlaylistFragment2 adapter on the main thread, after
 * stopping the refresh indicator.
 */
package unnamed;

final class ResultObserver implements Callback2<PlaylistFragment2.PageResult> {
    final PlaylistFragment2 fragment;

    ResultObserver(PlaylistFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(PlaylistFragment2.PageResult result) {
        fragment.stopRefreshing();
        PageListAdapter<Playlist, SongItemBinder> adapter = fragment.adapter;
        ItemPage<Playlist> items = result.items;
        // A different page object replaces the items and resets the end and loading flags. The
        // state becomes 16 for an empty page and 1 otherwise, and notifyDataSetChanged runs only
        // when setState reports no change.
        if (items != adapter.items) {
            adapter.items = items;
            adapter.setEndReached(false);
            adapter.loadingMore = false;
            int newState = IoUtils.isEmpty(adapter.items) ? 16 : 1;
            boolean stateChanged = adapter.setState(newState);
            if (!stateChanged) {
                adapter.notifyDataSetChanged();
            }
        }
        // End-reached and footer always follow exhausted, even when the page object is unchanged.
        fragment.adapter.setEndReached(result.exhausted);
        fragment.adapter.setFooterShown(result.exhausted);
    }
}
