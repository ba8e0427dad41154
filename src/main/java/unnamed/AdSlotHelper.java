package unnamed;

import android.support.annotation.NonNull;

/**
 * The ad slot of a page's list ({@link CamPreview}): the adapter draws the slot again when its ad
 * comes or goes.
 */
public final class AdSlotHelper {
    @NonNull
    final BaseArtistAdapter adapter;

    public AdSlotHelper(@NonNull BaseArtistAdapter adapter) {
        this.adapter = adapter;
    }
}
