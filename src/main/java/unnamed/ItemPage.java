package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * A page of items, as a list.
 */
public final class ItemPage<T> implements PageData<T> {
    @NonNull
    public final List<T> items;

    public ItemPage(@NonNull List<T> items) {
        this.items = items;
    }

    @Override
    public int size() {
        return items.size();
    }
}
