package unnamed;

import java.util.Comparator;

/**
 * Orders the user's albums by their artist's name, then by title, ignoring case.
 */
public final class ArtistNameSort extends ComparatorSort<AlbumModel> {
    public ArtistNameSort() {
        super(new Comparator<AlbumModel>() {
            @Override
            public int compare(AlbumModel a, AlbumModel b) {
                int order = SelectableFilter.compareText(a.getSubtitle(), b.getSubtitle());
                return order != 0 ? order : SelectableFilter.compareText(a.getTitle(), b.getTitle());
            }
        });
    }
}
