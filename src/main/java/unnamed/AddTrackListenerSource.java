/*
 * Declares how to get an AddTrackListener and how to register a DefaultMediaPlayerView.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface AddTrackListenerSource {
    @NonNull AddTrackListener getAddTrackListener();

    void register(@NonNull DefaultMediaPlayerView view);
}
