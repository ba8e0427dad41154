/*
 * Row holder for a single TextView, created with a listener that is passed on to BaseViewHolder.
 */
package unnamed;

import android.widget.TextView;

public final class PrototypeViewHolder extends BaseViewHolder {

    public PrototypeViewHolder(TextView itemView, BaseViewHolderListener listener) {
        super(itemView, listener);
    }
}
