package unnamed;

import java.util.List;

/**
 * A server answer that carries tracks (an album's, a playlist's).
 */
public interface TracksResponse {
    List<Track> getTracks();
}
