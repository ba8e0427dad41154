/*
 * Each holder wraps a new LoadingView built from the inflater's context and the stored fms value;
 * rows carry no item data, so bindViewHolder is empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class LoadingBinder implements ItemBinder<Object> {
    private final fms<Integer> factory;

    public LoadingBinder(fms<Integer> factory) {
        this.factory = factory;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new EmptyViewHolder(new LoadingView(inflater.getContext(), this.factory));
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
    }
}
