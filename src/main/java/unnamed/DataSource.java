package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's queue.
 */
public class DataSource {
    private final List<Track> tracks = new ArrayList<>();
    private PlayRequest playRequest;
    private boolean playing;

    /**
     * The tracks of the queue, in play order.
     */
    public final List<Track> X() {
        return tracks;
    }

    /**
     * Makes the request's content the one the player plays; the queue of what played before is
     * dropped.
     */
    public final void load(PlayRequest request) {
        playRequest = request;
        tracks.clear();
        playing = true;
    }

    /**
     * What the player was last asked to play, or null before anything was.
     */
    public final PlayRequest getPlayRequest() {
        return playRequest;
    }

    /**
     * Goes on playing what is loaded. With nothing loaded there is nothing to play.
     */
    public final void resume() {
        playing = playRequest != null || !tracks.isEmpty();
    }

    public final boolean isPlaying() {
        return playing;
    }
}
