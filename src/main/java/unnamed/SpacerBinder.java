/*
 * Produces blank rows of a fixed height. Each holder wraps a new Space view that fills the
 * parent's width and has the height given at construction. Binding does nothing, so the item's
 * value is ignored.
 */
package unnamed;

import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class SpacerBinder implements ItemBinder {

    private final int height;

    public SpacerBinder(int height) {
        this.height = height;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Space spacer = new Space(inflater.getContext());
        spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        return new EmptyViewHolder(spacer);
    }

    @Override
    public void bindViewHolder(Object item, ViewHolder viewHolder, List payloads) {
        // Nothing.
    }
}
