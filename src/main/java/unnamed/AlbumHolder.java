/*
 * An album card that adds only its view type to the shared card holder, which takes the fragment,
 * row view, click handler, now-playing source and picture transformation.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Card of an album; a tap opens it.
 */
public final class AlbumHolder extends CardHolder {
    /** The card's view type. */
    public final int viewType;

    public AlbumHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                       @NonNull IndexedTrackSource playing, @NonNull BitmapTransformation transform, int viewType) {
        super(fragment, itemView, clickHandler, playing, transform);
        // Set once here and never changed.
        this.viewType = viewType;
    }
}
