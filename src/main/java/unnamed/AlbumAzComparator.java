package unnamed;

import java.util.Comparator;

/**
 * Orders tracks by their album's title, whatever the case, A to Z or Z to A; a track without an
 * album comes last.
 */
public final class AlbumAzComparator implements Comparator<Track> {
    private final boolean ascending;

    public AlbumAzComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Track a, Track b) {
        return ascending ? SelectableFilter.compareText(a.getAlbumTitle(), b.getAlbumTitle())
                : SelectableFilter.compareText(b.getAlbumTitle(), a.getAlbumTitle());
    }
}
