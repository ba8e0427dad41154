package unnamed;

import android.support.annotation.NonNull;

/**
 * What an edit form ({@link PlaylistEditFragment#bindTo}) reports to: the page that saves it and
 * the one that deletes the playlist.
 */
public final class ScreenArgs2 extends ScreenArgs {
    @NonNull
    public final PlaylistDeleter deleter;

    public ScreenArgs2(@NonNull PickerListener listener, @NonNull PlaylistDeleter deleter) {
        super(listener);
        this.deleter = deleter;
    }
}
