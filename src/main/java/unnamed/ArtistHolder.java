/*
 * A card holder for artists that adds nothing of its own: the constructor passes the fragment,
 * view, click handler, playing source and image transform straight to CardHolder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Card of an artist; a tap opens the artist's page.
 */
public final class ArtistHolder extends CardHolder {

    public ArtistHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                        @NonNull IndexedTrackSource playing, @NonNull BitmapTransformation transform) {
        super(fragment, itemView, clickHandler, playing, transform);
    }
}
