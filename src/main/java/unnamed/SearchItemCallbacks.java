package unnamed;

import android.support.annotation.NonNull;

/**
 * The screen of a search's live streams: a tapped row's stream is selected (and plays), and the
 * list's failures show.
 */
public interface SearchItemCallbacks extends LiveRadioFactory, ListManager.Listener {
    void onEntrySelected(@NonNull Genre.Entry entry);

    @Override
    default void onLiveRadioClicked(@NonNull Genre genre) {
        onEntrySelected(new Genre.Entry(genre));
    }
}
