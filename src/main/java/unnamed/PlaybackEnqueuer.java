/*
 * Plays a track picked from a menu. When the track is not already playing, it either enqueues it
 * as a single-track queue or jumps to it in the current queue, enqueuing it when it is absent. In
 * every case it then opens the lyrics deep link through the URL handler.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Iterator;

import unnamed.TrackQueue.QueueBuilder;

public final class PlaybackEnqueuer {
    private final DataSource player;
    private UrlHandler transport;

    private PlaybackEnqueuer(@NonNull UrlHandler transport, @NonNull DataSource player) {
        this.transport = transport;
        this.player = player;
    }

    /**
     * Builds a single-track queue with the default content state and a track social mix, then
     * starts it on the player.
     */
    private void enqueueTrack(Track entity) {
        QueueBuilder queueBuilder = new QueueBuilder(PlayScope.SINGLE_TRACK, entity.getId());
        queueBuilder.contentState = ContentState.DEFAULT;
        this.player.play(entity, queueBuilder.withSocialMix(SocialMixType.TRACK, entity.getId()).build());
    }

    public static boolean playTrack(@NonNull UrlHandler transport, @NonNull DataSource playbackController, @NonNull MenuAction interaction, boolean addTrack) {
        // The interaction value must be an Object array whose first element is a Track, or the
        // casts throw.
        Track track = (Track) ((Object[]) interaction.value)[0];
        PlaybackEnqueuer playbackEnqueuer = new PlaybackEnqueuer(transport, playbackController);
        PlayerItem currentTrack = playbackEnqueuer.player.getCurrentItem();
        boolean samePlaying = currentTrack != null && currentTrack.getId().equals(track.getId());
        if (!samePlaying) {
            if (addTrack) {
                playbackEnqueuer.enqueueTrack(track);
            } else {
                Iterator it = playbackEnqueuer.player.getQueue().iterator();
                int queueIndex = 0;
                int i = -1;
                // Finds the track's index in the queue, and queueIndex ends as -1 when no item
                // matches; for a queue A, B, C and track B it ends as 1.
                while (true) {
                    if (!it.hasNext()) {
                        queueIndex = i;
                        break;
                    } else if (((PlayerItem) it.next()).getId().equals(track.getId())) {
                        break;
                    } else {
                        queueIndex++;
                    }
                }
                if (queueIndex != -1) {
                    playbackEnqueuer.player.skipTo(queueIndex, false);
                } else {
                    playbackEnqueuer.enqueueTrack(track);
                }
            }
        }
        LyricsDeepLink.LyricsDeepLinkBuilder lyricsDeepLinkBuilder = new LyricsDeepLink.LyricsDeepLinkBuilder();
        playbackEnqueuer.transport.setDeepLink(lyricsDeepLinkBuilder.build()).execute();
        return true;
    }
}
