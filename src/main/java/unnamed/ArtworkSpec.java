package unnamed;

import android.support.annotation.NonNull;

/**
 * How a page's header shows its artwork.
 */
public final class ArtworkSpec {
    @NonNull
    public final FanImageAdapter.OptionsSpec options;

    public ArtworkSpec(@NonNull FanImageAdapter.OptionsSpec options) {
        this.options = options;
    }
}
