package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears the actions of an album's row: its action ({@link AlbumActions#perform}), and that it was
 * taken out of the list.
 */
public interface AlbumMenuListener {
    void onAlbumMenu(@NonNull AlbumModel album);

    void onAlbumRemoved(@NonNull AlbumModel album);
}
