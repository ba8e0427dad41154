package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An order of a list. As the radios' order (the no-argument form), it sorts the radios after the
 * top ones: the most popular first, then by title. As the top of a profile's playlists, it holds
 * them (its most played, then the ones changed last), as the list shows them, with the address of
 * the list they come from.
 */
public final class SortOrder implements Comparator<Radio> {
    @NonNull
    public final String sourceKey;
    @NonNull
    public final List<Playlist> playlists;

    /** The order of the radios after the top ones. */
    public SortOrder() {
        this("", Collections.<Playlist>emptyList());
    }

    public SortOrder(@NonNull String sourceKey, @NonNull List<Playlist> playlists) {
        this.sourceKey = sourceKey;
        this.playlists = playlists;
    }

    @Override
    public int compare(Radio a, Radio b) {
        int byPopularity = new PopularityComparator().compare(a, b);
        return byPopularity != 0 ? byPopularity : SelectableFilter.compareText(a.title, b.title);
    }
}
