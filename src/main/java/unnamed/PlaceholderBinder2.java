/*
 * Supplies a loader_frame row for any item type. createViewHolder inflates the layout through
 * LayoutBinder and wraps its root in an EmptyViewHolder. bindViewHolder does nothing because the
 * row shows no item data.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class PlaceholderBinder2<T> implements ItemBinder<T> {

    @LayoutRes
    private final int layoutRes;

    public PlaceholderBinder2() {
        this.layoutRes = R.layout.loader_frame;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = LayoutBinder.inflate(inflater, layoutRes, parent).root;
        return new EmptyViewHolder(view);
    }

    @Override
    public void bindViewHolder(T item, ViewHolder viewHolder, List<Object> payloads) {
        // Nothing.
    }

}
