package unnamed;

import java.util.Comparator;

/**
 * The order of the albums that the user's top albums do not rank (see {@link TopSort}): by title.
 */
public final class PlayCountStore implements Comparator<AlbumModel> {
    @Override
    public int compare(AlbumModel a, AlbumModel b) {
        return SelectableFilter.compareText(a.getTitle(), b.getTitle());
    }
}
