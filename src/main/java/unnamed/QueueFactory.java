package unnamed;

import android.support.annotation.Nullable;

/**
 * Rules on what the play queue is made of.
 */
public final class QueueFactory {
    private QueueFactory() {
    }

    /**
     * Content that plays as a queue the user picked (an album, a playlist, chosen tracks), as
     * opposed to a mix, a radio or a live stream, which decide their next track themselves.
     */
    public static boolean isQueueable(@Nullable PlaySource source) {
        return source != null && source.getMixType() == null;
    }

    /**
     * The queue of a playlist's tracks.
     */
    public static TrackQueue fromPlaylist(TrackItem playlist) {
        return new TrackQueue(playlist);
    }

    /**
     * The queue of a playlist's tracks played from a place of the app (the scope).
     */
    public static TrackQueue create(String playlistId, PlayScope scope) {
        return new TrackQueue.QueueBuilder(scope, playlistId).a(SocialMixType.PLAYLIST_TRACKS, playlistId).build();
    }

    /**
     * The queue of an album's tracks.
     */
    public static TrackQueue fromAlbum(TrackItem album) {
        return new TrackQueue(album);
    }

    /**
     * The queue of an artist's top tracks.
     */
    public static TrackQueue fromArtist(TrackItem artist) {
        return new TrackQueue(artist);
    }

    /**
     * The content of that kind and id for the player to load as its new queue (for example the
     * user's flow).
     */
    public static PlaybackQueue create(String id, QueueSource.Type type, String origin, boolean shuffle, boolean fromMediaBrowser) {
        PlayScope scope = type == QueueSource.Type.FLOW ? PlayScope.FLOW : PlayScope.DEFAULT;
        return new PlaybackQueue(new PlayRequest(id, scope, origin, shuffle, fromMediaBrowser), new QueueSource(type, id));
    }
}
