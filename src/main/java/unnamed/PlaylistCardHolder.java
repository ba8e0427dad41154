/*
 * Wraps a playlist's card row: every constructor argument goes unchanged to CardHolder, and the
 * class adds no members of its own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Card of a playlist; a tap opens it.
 */
public final class PlaylistCardHolder extends CardHolder {

    public PlaylistCardHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                              @NonNull IndexedTrackSource playing, @NonNull BitmapTransformation transform) {
        // The playing-track source and transformation reach CardHolder as given; nothing here
        // reads them.
        super(fragment, itemView, clickHandler, playing, transform);
    }
}
