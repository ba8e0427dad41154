/*
 * Shows placeholder rows with no item content: the layout is fixed in the constructor and
 * bindViewHolder does nothing.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class PlaceholderBinder implements ItemBinder<Object> {
    @LayoutRes
    private final int layoutRes;
    @NonNull
    private final PlaceholderFactory factory;

    public PlaceholderBinder(@NonNull PlaceholderFactory factory) {
        this.layoutRes = R.layout.item_placeholder;
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the view comes back unattached while still taking its layout
        // params from the parent.
        return new PlaceholderViewHolder(inflater.inflate(this.layoutRes, parent, false), this.factory);
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
    }
}
