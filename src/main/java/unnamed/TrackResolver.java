/*
 * Turns cached Track2 metadata into a Track; the default instance delegates to a static converter.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface TrackResolver {
    TrackResolver DEFAULT_RESOLVER = new TrackResolver() {
        @Override
        public final Track resolveTrack(@NonNull Track2 cachedMetadata) {
            return Checks.toTrack(cachedMetadata);
        }
    };

    Track resolveTrack(@NonNull Track2 track2);
}
