package unnamed;

import android.support.annotation.NonNull;

/**
 * Acts on a tapped live-radio row: the screen that lists live genres plays the genre's stream.
 */
public interface LiveRadioFactory {
    void onLiveRadioClicked(@NonNull Genre genre);
}
