package unnamed;

import java.util.Comparator;

/**
 * Orders tracks by their artist's name A to Z, whatever the case; a track without an artist comes
 * last.
 */
public final class ArtistAzComparator implements Comparator<Track> {
    @Override
    public int compare(Track a, Track b) {
        return SelectableFilter.compareText(a.getArtistName(), b.getArtistName());
    }
}
