package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The screen behind a paged list of albums ({@link AlbumPageAdapter}): a tap on a row opens the
 * album, its menu button or a press and hold shows the album's menu.
 */
public interface AlbumItemCallbacks {
    void openAlbum(@NonNull AlbumModel album);

    void onItemClick(@NonNull View view, @NonNull AlbumModel album);

    boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album);
}
