/*
 * Supplies the album menu's actions from MenuActions and carries out the one the user picks. It
 * dispatches on the action id to the playlist chooser, the player's queue, the library's favourite
 * toggle, an artist deep link or a share. The showArtist and showSync flags only shape which
 * actions are built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The menu of an album of a list ({@link MenuActions#buildAlbumActions}): add it to the player's
 * queue or play it next, add its tracks to a playlist ({@link PlaylistMenuHelper}), keep it among
 * the favourites or not, open its artist's page, share it.
 */
final class AlbumMenuHelper implements Listener.Source<AlbumModel> {
    /**
     * A picked action reaches a branch only when its actionId equals one of these constants; any
     * other id falls to the default and does nothing.
     */
    private static final int ACTION_ADD_TO_PLAYLIST = 6;
    private static final int ACTION_SHARE = 9;
    private static final int ACTION_ARTIST = 16;
    private static final int ACTION_REMOVE_FAVOURITE = 17;
    private static final int ACTION_ADD_FAVOURITE = 18;
    private static final int ACTION_ADD_TO_QUEUE = 37;
    private static final int ACTION_PLAY_NEXT = 38;

    @NonNull
    private final Context context;
    private final boolean showArtist;
    private final boolean showSync;

    AlbumMenuHelper(@NonNull Context context, boolean showArtist, boolean showSync) {
        this.context = context;
        this.showArtist = showArtist;
        this.showSync = showSync;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull AlbumModel album) {
        return MenuActions.buildAlbumActions(context, album, showArtist, showSync);
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        // Actions whose value is not an album are dropped before the cast.
        if (!(action.value instanceof AlbumModel)) {
            return;
        }
        AlbumModel album = (AlbumModel) action.value;
        switch (action.actionId) {
            case ACTION_ADD_TO_PLAYLIST:
                // The chooser receives the activity only when the context is one, and null
                // otherwise.
                new PlaylistMenuHelper(new ApiService(), AnalyticsContext.get().playlists, AnalyticsContext.getAppContainer())
                        .showPlaylistChooser(album.getId(), null, context instanceof Activity ? (Activity) context : null, "Album",
                                new AlbumPlaylistDeepLink.AlbumPlaylistDeepLinkBuilder(album.getId()), false);
                break;
            case ACTION_ADD_TO_QUEUE:
            case ACTION_PLAY_NEXT:
                QueueOptions options = QueueOptions.create();
                // Both queue actions share one call and differ only in insert position:
                // AFTER_CURRENT for play next, AT_END for add to queue.
                options.insertPosition = action.actionId == ACTION_PLAY_NEXT ? QueueOptions.AFTER_CURRENT : QueueOptions.AT_END;
                PlayerManager.getInstance().enqueue(album.getId(), ConnectivityHelper.queueFor(album.getId()), options);
                break;
            case ACTION_ADD_FAVOURITE:
            case ACTION_REMOVE_FAVOURITE:
                // Both favourite actions call the same toggle, so the outcome follows the album's
                // current state in the library, not which of the two actions was shown.
                AnalyticsContext.get().library.toggleAlbum(album);
                break;
            case ACTION_ARTIST:
                // An album with no artist yet opens nothing, and the action does nothing.
                if (album.getArtist() != null) {
                    UrlHandler.Factory.createHandler(context).setDeepLink(new ArtistDeepLink.Builder(album.getArtist().getId()).build()).execute();
                }
                break;
            case ACTION_SHARE:
                ContentShare.share(context, album.getTitle() + " - " + album.getSubtitle());
                break;
            default:
                break;
        }
    }
}
