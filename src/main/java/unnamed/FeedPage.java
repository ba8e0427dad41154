package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of a list that loads page by page: its items, where they start in the whole list, and
 * whether more follow.
 */
public final class FeedPage<T> {
    @NonNull
    public final List<T> items;
    /** The index in the whole list of the page's first item; 0 for the first page. */
    public final int start;
    public final boolean hasMore;

    public FeedPage(@NonNull List<T> items, int start, boolean hasMore) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.start = start;
        this.hasMore = hasMore;
    }

    /**
     * The page of the items that starts at start, in a list of total items.
     */
    @NonNull
    public static <T> FeedPage<T> of(@NonNull List<T> items, int start, int total) {
        return new FeedPage<>(items, start, start + items.size() < total);
    }
}
