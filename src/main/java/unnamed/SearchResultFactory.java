package unnamed;

import android.support.annotation.NonNull;

/**
 * Starts a new search from the head of the results, when the user taps its link: for the text as
 * typed when the results are for the corrected one, or for the corrected one when it was only
 * suggested.
 */
public interface SearchResultFactory {
    void search(@NonNull String query);
}
