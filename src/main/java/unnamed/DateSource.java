package unnamed;

import java.util.Comparator;

/**
 * Orders the artists by when the user followed them, the newest first.
 */
public final class DateSource implements Comparator<ArtistModel> {
    @Override
    public int compare(ArtistModel a, ArtistModel b) {
        return Long.compare(b.added, a.added);
    }
}
