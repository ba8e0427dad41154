package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The albums the user added last, shown above the list of the user's albums, with the address of
 * the list they come from.
 */
public final class AlbumCarousel {
    @NonNull
    public final String sourceKey;
    @NonNull
    public final List<AlbumModel> albums;

    public AlbumCarousel(@NonNull String sourceKey, @NonNull List<AlbumModel> albums) {
        this.sourceKey = sourceKey;
        this.albums = albums;
    }
}
