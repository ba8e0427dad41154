/*
 * Builds the menu actions for a playlist and runs the one the user picks. getActions hands the
 * work to MenuActions. onActionSelected reads the playlist back from the action's value and
 * switches on its actionId to open the playlist chooser, queue the playlist or play it next,
 * toggle it as a favourite, or share it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of a playlist of a list ({@link MenuActions#buildPlaylistActions}): play it next or
 * add it to the player's queue, add its tracks to another ({@link PlaylistMenuHelper}), keep it
 * among the favourites or not, share it.
 */
final class PlaylistMenuSource implements Listener.Source<Playlist> {
    private static final int ACTION_ADD_TO_PLAYLIST = 41;
    private static final int ACTION_SHARE = 8;
    private static final int ACTION_REMOVE_FAVOURITE = 23;
    private static final int ACTION_ADD_FAVOURITE = 26;
    private static final int ACTION_ADD_TO_QUEUE = 39;
    private static final int ACTION_PLAY_NEXT = 40;

    @NonNull
    private final Context context;

    PlaylistMenuSource(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull Playlist playlist) {
        return MenuActions.buildPlaylistActions(context, playlist, false, false, false);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        // Actions whose value is not a Playlist are ignored, so the cast below cannot fail.
        if (!(action.value instanceof Playlist)) {
            return;
        }
        Playlist playlist = (Playlist) action.value;
        switch (action.actionId) {
            case ACTION_ADD_TO_PLAYLIST:
                // The chooser gets the context as an Activity only when it is one, and null
                // otherwise.
                new PlaylistMenuHelper(new ApiService(), AnalyticsContext.get().playlists, AnalyticsContext.getAppContainer())
                        .showPlaylistChooser(playlist.getId(), null, context instanceof Activity ? (Activity) context : null, "Playlist",
                                new AlbumPlaylistDeepLink.AlbumPlaylistDeepLinkBuilder(), false);
                break;
            case ACTION_ADD_TO_QUEUE:
                PlayerManager.getInstance().addToQueue(playlist.getId());
                break;
            case ACTION_PLAY_NEXT:
                PlayerManager.getInstance().playNext(playlist.getId());
                break;
            // Both favourite ids lead to the same toggle, so which of the two the menu showed does
            // not change the call made.
            case ACTION_ADD_FAVOURITE:
            case ACTION_REMOVE_FAVOURITE:
                AnalyticsContext.get().lifecycle.togglePlaylist(playlist);
                break;
            case ACTION_SHARE:
                // Only the playlist's title is passed to the share.
                ContentShare.share(context, playlist.getTitle());
                break;
            // Any other action id is ignored.
            default:
                break;
        }
    }
}
