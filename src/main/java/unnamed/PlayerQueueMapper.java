package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the items of the player's queue, one per track, as the player's pager shows them.
 */
public final class PlayerQueueMapper implements SceneHost {
    public final List<PlayerItem> map(DataSource player) {
        List<PlayerItem> items = new ArrayList<>();
        List<Track> tracks = player.getTracks();
        for (int i = 0; i < tracks.size(); i++) {
            items.add(new PlayerItem(tracks.get(i), i, player.getPlaySource()));
        }
        return items;
    }
}
