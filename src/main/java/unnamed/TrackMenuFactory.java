package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;

/**
 * The menu of a track of a page's list ({@link MenuActions#buildTrackActions}): play it next or
 * add it to the player's queue, add it to a playlist ({@link PlaylistMenuHelper}), open its
 * album's or artist's page, share it. The page's queue is where the track is played from; the
 * album's or artist's page is left out on that page itself.
 */
public final class TrackMenuFactory implements Listener.Source<Track> {
    private static final int ACTION_ADD_TO_PLAYLIST = 0;
    private static final int ACTION_SHARE = 7;
    private static final int ACTION_ALBUM = 15;
    private static final int ACTION_ARTIST = 16;
    private static final int ACTION_ADD_TO_QUEUE = 34;
    private static final int ACTION_PLAY_NEXT = 36;

    @NonNull
    private final Context context;
    /** Null for the player's own menu, whose track plays from the player's queue already. */
    @Nullable
    private final TrackQueue queue;
    @Nullable
    private final Playlist playlist;
    private final boolean showAlbum;
    private final boolean showArtist;
    private final boolean showLyrics;

    public TrackMenuFactory(@NonNull Context context, @Nullable TrackQueue queue, @Nullable Playlist playlist,
                            boolean showAlbum, boolean showArtist, boolean showLyrics) {
        this.context = context;
        this.queue = queue;
        this.playlist = playlist;
        this.showAlbum = showAlbum;
        this.showArtist = showArtist;
        this.showLyrics = showLyrics;
    }

    @NonNull
    @Override
    public MenuActions.MenuAction[] getActions(@NonNull Track track) {
        MenuActions.MenuAction[] actions = MenuActions.buildTrackActions(context, track, playlist, showAlbum, showArtist,
                false, -1, queue, showLyrics);
        return actions == null ? MenuActions.EMPTY_ACTIONS : actions;
    }

    @Override
    public void onActionSelected(@NonNull MenuActions.MenuAction action) {
        Object value = action.value instanceof Object[] ? ((Object[]) action.value)[0] : action.value;
        if (!(value instanceof Track)) {
            return;
        }
        Track track = (Track) value;
        switch (action.actionId) {
            case ACTION_ADD_TO_PLAYLIST:
                new PlaylistMenuHelper(new ApiService(), AnalyticsContext.get().playlists, AnalyticsContext.getAppContainer())
                        .addTrack(track, context instanceof Activity ? (Activity) context : null);
                break;
            case ACTION_ADD_TO_QUEUE:
                PlayerManager.getInstance().addToQueue(Collections.singletonList(track), queue);
                break;
            case ACTION_PLAY_NEXT:
                PlayerManager.getInstance().playNext(Collections.singletonList(track), queue);
                break;
            case ACTION_ALBUM:
                if (track.getAlbumId() != null) {
                    UrlHandler.Factory.createHandler(context).setDeepLink(new AlbumDeepLink.Builder(track.getAlbumId()).build()).execute();
                }
                break;
            case ACTION_ARTIST:
                if (track.getArtistId() != null) {
                    UrlHandler.Factory.createHandler(context).setDeepLink(new ArtistDeepLink.Builder(track.getArtistId()).build()).execute();
                }
                break;
            case ACTION_SHARE:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, track.getTitle() + " - " + track.getArtistName());
                context.startActivity(Intent.createChooser(send, Strings.get("action.share")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                break;
        }
    }
}
