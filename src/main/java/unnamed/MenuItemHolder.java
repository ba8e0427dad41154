package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A row of a button list: the action's label, tapped as a whole.
 */
public final class MenuItemHolder extends BaseViewHolder {
    public final TextView label;

    public MenuItemHolder(View itemView, Listener listener) {
        super(itemView, listener);
        this.label = (TextView) itemView.findViewById(R.id.menu_item_label);
    }
}
