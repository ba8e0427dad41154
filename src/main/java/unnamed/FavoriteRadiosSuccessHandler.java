/*
 * Shows a new filtered and sorted radio list. It stops refreshing, hands the list to the adapter
 * and picks the adapter state.
 */
package unnamed;

import java.util.List;

final class FavoriteRadiosSuccessHandler implements ValueConsumer<List<Radio>> {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosSuccessHandler(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(List<Radio> radios) {
        boolean update;
        fragment.stopRefreshing();
        fragment.adapter.items.setItems(radios);
        // Search mode keeps state 2 even for an empty list; otherwise an empty list gives 16 and a
        // non-empty one gives 1.
        if (fragment.filterState.active) {
            update = fragment.adapter.setState(2);
        } else if (radios.isEmpty()) {
            update = fragment.adapter.setState(16);
        } else {
            update = fragment.adapter.setState(1);
        }
        // When setState returns false, the rows are redrawn explicitly.
        if (!update) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
