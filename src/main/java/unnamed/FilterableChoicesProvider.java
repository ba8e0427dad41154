/*
 * Adds text filtering to a choices provider while keeping the full list and its selection apart
 * from what is shown. items holds the full list and selectedIndex the selection's position in it.
 * The filter builds a matching sublist, then clears and repopulates the shown list, carrying the
 * selection across when its item is still shown.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FilterableChoicesProvider<T> extends AbstractChoicesProvider<T> {
    @NonNull
    public ChoicesFilter filter;
    public int selectedIndex;
    @NonNull
    List<T> items;

    final class ChoicesFilter extends Filter {
        @Nullable
        CharSequence constraint;
        private ChoicesFilter() {
        }

        protected final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<T> list = items;
            List<T> matches = new ArrayList();
            // With a null constraint, values stays null, so publishResults ends with an empty
            // list.
            if (constraint != null) {
                for (T item : list) {
                    if (FilterableChoicesProvider.this.matches(item, constraint.toString())) {
                        matches.add(item);
                    }
                }
                results.values = matches;
                results.count = matches.size();
            }
            // Stored so later refreshes can rerun it.
            this.constraint = constraint;
            return results;
        }

        protected final void publishResults(CharSequence constraint, FilterResults results) {
            int selection = -1;
            List<T> items = (List) results.values;
            FilterableChoicesProvider.this.clear();
            FilterableChoicesProvider<T> filterableChoicesProvider = FilterableChoicesProvider.this;
            FilterableChoicesProvider filterableChoicesProvider2 = FilterableChoicesProvider.this;
            if (filterableChoicesProvider2.selectedIndex != -1 && items != null) {
                // Example: selectedIndex 3 names item X in the full list; if X sits at 1 in the
                // filtered list, 1 becomes the shown selection, and if X is gone it becomes -1.
                selection = items.indexOf(filterableChoicesProvider2.items.get(filterableChoicesProvider2.selectedIndex));
            }
            filterableChoicesProvider.populate(items, selection);
        }
    }

    public abstract boolean matches(@NonNull T t, @NonNull String str);

    public FilterableChoicesProvider(@NonNull Class<T> type) {
        super(null, type);
        this.items = Collections.emptyList();
        this.selectedIndex = -1;
        this.filter = new ChoicesFilter();
    }

    protected final void setSelection(int index) {
        super.setSelection(index);
        // Maps the shown selection back to the full list; when it isn't found, selectedIndex keeps
        // its old value, so a selection hidden by the filter is still remembered.
        int newIndex = this.items.indexOf(getSelectedItem());
        if (newIndex != -1) {
            this.selectedIndex = newIndex;
        }
    }

    /**
     * Reports the full-list index, not the position in the shown list.
     */
    public final int getSelectedPosition() {
        return this.selectedIndex;
    }

    public final void clearFilter() {
        this.filter.constraint = null;
    }
}
