package unnamed;

import android.support.annotation.NonNull;

/**
 * Plays the mix of a suggestion card that the user tapped.
 */
public interface SuggestionSource {
    void play(@NonNull TrackItem mix);
}
