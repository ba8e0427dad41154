package unnamed;

import android.support.annotation.NonNull;

/**
 * A list that a search box filters and the user sorts: the box's text and voice search come to
 * it, its filter row opens the search, the back icon closes it.
 */
public interface SearchAware extends SearchListener, BackHandler {
    void onQueryChanged(@NonNull CharSequence query);

    /** The user asked to say the search. */
    void onVoiceSearch();

    /** Opens the search with an empty query. */
    void clearFilter();

    /** The sort option chosen, by position. */
    int getSortIndex();

    @Override
    default void onBack() {
        onBackPressed();
    }

    @Override
    default void onSearchTextChanged(CharSequence text) {
        onQueryChanged(text);
    }
}
