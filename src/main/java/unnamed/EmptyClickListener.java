/*
 * Turns a click into an onEmpty call on the EmptyStateAdapter's state listener and skips the call
 * when no listener is set.
 */
package unnamed;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final EmptyStateAdapter outer;

    EmptyClickListener(EmptyStateAdapter emptyStateAdapter) {
        this.outer = emptyStateAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (EmptyStateAdapter.stateListenerOf(this.outer) != null) {
            EmptyStateAdapter.stateListenerOf(this.outer).onEmpty();
        }
    }
}
