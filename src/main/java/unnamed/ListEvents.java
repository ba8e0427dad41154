package unnamed;

import java.util.List;

/**
 * A {@link ListListener} that overrides what it hears.
 */
public abstract class ListEvents implements ListListener {
    @Override
    public void onResults(List<ArtistModel> artists) {
    }
}
