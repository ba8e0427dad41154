package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Acts on the artist row the user tapped; the variant tells which kind of list the row is in.
 */
public interface ArtistFactory {
    /** The row was tapped: the artist's page opens. */
    void onArtistClick(@NonNull View row, @NonNull ArtistModel artist, int variant);
}
