package unnamed;

import java.util.Comparator;

/**
 * The order of the artists by name, A to Z: the A-Z option's, and the one of the artists that the
 * user's top artists do not rank (see {@link TopSort}).
 */
public final class SortState implements Comparator<ArtistModel> {
    @Override
    public int compare(ArtistModel a, ArtistModel b) {
        return SelectableFilter.compareText(a.getName(), b.getName());
    }
}
