package unnamed;

import java.util.Comparator;

/**
 * Orders albums by their part of the discography (albums first), then by title.
 */
public final class AlbumGrouper implements Comparator<AlbumModel> {
    @Override
    public int compare(AlbumModel a, AlbumModel b) {
        int byType = a.getSection() - b.getSection();
        return byType != 0 ? byType : SelectableFilter.compareText(a.getTitle(), b.getTitle());
    }
}
