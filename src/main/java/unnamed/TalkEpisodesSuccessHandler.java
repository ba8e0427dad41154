/*
 * Applies a loaded, filtered episode list. It stops refreshing, and if an adapter exists it sets
 * the items and chooses a state; with no adapter, only the indicator is stopped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class TalkEpisodesSuccessHandler implements ValueConsumer<List<Episode>> {
    final TalkEpisodesFragment fragment;

    TalkEpisodesSuccessHandler(TalkEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(List<Episode> items) {
        boolean handled = false;
        fragment.stopRefreshing();
        if (fragment.adapter != null) {
            // A null list is shown as an empty list.
            fragment.adapter.items.setItems(items == null ? new ArrayList<>(0) : items);
            // Search mode keeps state 2 for any list; otherwise an empty list gives 16 and a
            // non-empty one gives 1.
            if (fragment.filterState.active) {
                handled = fragment.adapter.setState(2);
            } else if (ListUtils.isEmpty(items)) {
                handled = fragment.adapter.setState(16);
            } else {
                handled = fragment.adapter.setState(1);
            }
            // When setState returns false, the rows are redrawn explicitly.
            if (!handled) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
