package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holder of a row that shows no item data (a divider, a spacer, a loading row): binding leaves it
 * as it is.
 */
public final class EmptyViewHolder extends ItemBinderAdapter.ViewHolder {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
