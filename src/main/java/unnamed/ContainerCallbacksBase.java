package unnamed;

import java.util.List;

/**
 * A {@link ContainerListener} that ignores every answer; a page overrides the ones of the kind it
 * loads.
 */
public abstract class ContainerCallbacksBase implements ContainerListener {
    @Override
    public void onTracksLoaded(String markerId, List<Track> items) {
    }

    @Override
    public void onItemChanged(String markerId, Content error) {
    }

    @Override
    public void onTracksUpdated(String markerId, List<Track> items) {
    }

    @Override
    public void onItemUpdated(String markerId, Content error) {
    }
}
