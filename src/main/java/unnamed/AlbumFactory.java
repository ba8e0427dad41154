package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The screen behind a list of album rows: a row hands it the album the user taps or holds.
 */
public interface AlbumFactory {
    void onItemClick(@NonNull View view, @NonNull AlbumModel album);

    boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album);
}
