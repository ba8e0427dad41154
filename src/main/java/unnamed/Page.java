package unnamed;

import android.support.annotation.NonNull;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of items of a list that loads page by page (the page's index; 0 for the first). It is
 * the list of its items.
 */
public final class Page<T> extends AbstractList<T> {
    @NonNull
    public final List<T> items;
    public final int index;

    private Page(@NonNull List<T> items, int index) {
        this.items = Collections.unmodifiableList(new ArrayList<T>(items));
        this.index = index;
    }

    @NonNull
    public static <T> Page<T> of(@NonNull List<T> items, int index) {
        return new Page<T>(items, index);
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public int size() {
        return items.size();
    }
}
