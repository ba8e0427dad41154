/*
 * Wraps a title comparator in a ComparatorSort; the text comparison itself is delegated to
 * SelectableFilter.compareText, which the radio sorter also uses.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the user's albums by title, ignoring case.
 */
public final class AlbumTitleSort extends ComparatorSort<AlbumModel> {
    public AlbumTitleSort() {
        super(new Comparator<AlbumModel>() {
            @Override
            public int compare(AlbumModel a, AlbumModel b) {
                return SelectableFilter.compareText(a.getTitle(), b.getTitle());
            }
        });
    }
}
