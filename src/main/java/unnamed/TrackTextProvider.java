/*
 * Optional title override for a track; a null result lets the caller fall back to other text.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface TrackTextProvider {
    @Nullable String getText(@Nullable MediaItem track);
}
