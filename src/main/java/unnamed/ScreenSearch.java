package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * What the rows of a profile's playlist list ({@link PlaylistAdapter}) ask of their screen: a row
 * tapped, pressed long or its menu; the filter row opens the search, the create row makes a
 * playlist; the sort options and the one picked.
 */
public interface ScreenSearch {
    /** A row of the type with its entry was tapped, or its menu or play button ({@link ItemAction}). */
    void onItemAction(int itemType, Object entry, View view, int action);

    /** A row was pressed long; true when the screen took it. */
    boolean onItemLongClick(int itemType, ListItem entry, View view);

    /** The filter row: the list is filtered by what the user types. */
    void resetSearch();

    /** The create row: the user makes a playlist. */
    void showFilterDialog();

    /** The sort options of the list. */
    @NonNull
    Pager<SelectableFilter<ListItem>> getFilterStream();

    /** The position of the sort option picked. */
    int getSpanCount();

    /** The user picked the sort option at the position. */
    void onFilterSelected(int type);

    /** The list lets go of its rows. */
    void onRelease();
}
