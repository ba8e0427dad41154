package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The albums of one part of an artist's page (all of them, or the featured ones), in order.
 */
public final class SectionItems {
    @NonNull
    public final List<AlbumModel> albums;

    public SectionItems(@NonNull List<AlbumModel> albums) {
        this.albums = albums;
    }
}
