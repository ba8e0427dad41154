package unnamed;

import java.util.List;

/**
 * Hears the answers of a {@link ContainerRegistry}'s loads, by the profile id they were loaded
 * for: the favourite tracks' (kind 2) with the first pair, the history's (kind 4) with the second.
 */
public interface ContainerListener {
    void onTracksLoaded(String markerId, List<Track> items);

    void onItemChanged(String markerId, Content error);

    void onTracksUpdated(String markerId, List<Track> items);

    void onItemUpdated(String markerId, Content error);
}
