/*
 * Watches an adapter's data and switches an EmptyStateAdapter between showing its items and
 * showing its empty state.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.Iterator;

final class AdapterObserver extends DataSetObserver {
    final EmptyStateAdapter outer;

    AdapterObserver(EmptyStateAdapter emptyStateAdapter) {
        this.outer = emptyStateAdapter;
    }

    public final void onChanged() {
        boolean showSpecialAdapter = false;
        EmptyStateAdapter.tag();
        Log2.debug();
        // Items only count when one is marked special, so a non-empty list with no special item
        // still shows the empty state.
        if (EmptyStateAdapter.adapterOf(this.outer).getCount() > 0) {
            Iterator it = EmptyStateAdapter.adapterOf(this.outer).items.iterator();
            while (it.hasNext()) {
                if (((AdapterItem) it.next()).special) {
                    showSpecialAdapter = true;
                    break;
                }
            }
        }
        if (showSpecialAdapter) {
            EmptyStateAdapter.showItems(this.outer);
        } else {
            EmptyStateAdapter.showEmpty(this.outer);
        }
    }
}
