package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holder of a row of a sectioned list that shows one item.
 */
public abstract class SectionRowHolder<T> extends ItemBinderAdapter.ViewHolder {

    protected SectionRowHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bind(@NonNull Object row) {
        @SuppressWarnings("unchecked")
        T item = (T) row;
        this.boundItem = item;
        onBind(item);
    }

    protected abstract void onBind(@NonNull T item);
}
