package unnamed;

import java.util.Comparator;

/**
 * Puts the episodes not played yet first, then those started, then those played; a track that is
 * no episode last. The order within each is kept.
 */
public final class UnplayedComparator implements Comparator<Track> {
    @Override
    public int compare(Track a, Track b) {
        return rank(a) - rank(b);
    }

    private static int rank(Track track) {
        return track instanceof EpisodeTrack ? ((EpisodeTrack) track).playState : EpisodeTrack.PLAY_STATE_PLAYED + 1;
    }
}
