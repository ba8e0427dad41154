package unnamed;

/**
 * A list of playlists that loads page by page ({@link PageListAdapter}): {@link #onPause()} asks
 * for the page after the items shown, {@link #onResume()} asks for the pages shown again; its
 * cards' taps come to it.
 */
public interface PagingCallbacks extends Resumable, PlaylistItemFactory {
    void onResume();
}
