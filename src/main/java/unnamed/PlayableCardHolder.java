package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Card of something to play (a mix, a radio, a flow); a tap opens it and plays it when it is
 * loaded.
 */
public final class PlayableCardHolder extends CardHolder {
    /** The card's variant (0 the default card, 1 the large one, 2 the wide one). */
    public final int variant;
    /** The card's view type. */
    public final int viewType;

    public PlayableCardHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                              @NonNull IndexedTrackSource playing, @NonNull BitmapTransformation transform, int variant, int viewType) {
        super(fragment, itemView, clickHandler, playing, transform);
        this.variant = variant;
        this.viewType = viewType;
    }
}
