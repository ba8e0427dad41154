package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The screen behind a list of albums: a tap on a row opens the album, its menu button or a press
 * and hold shows the album's menu.
 */
public interface AlbumClickListener {
    void openAlbum(@NonNull AlbumModel album);

    void onAlbumClick(@NonNull View view, @NonNull AlbumModel album);

    boolean onAlbumLongClick(@NonNull View view, @NonNull AlbumModel album);
}
