package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears the user tick or untick the row of a playable.
 */
public interface PlayableFactory {
    void onCheckedChanged(@NonNull Playable playable, boolean checked);
}
