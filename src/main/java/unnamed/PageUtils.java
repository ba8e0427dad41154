package unnamed;

import android.support.annotation.Nullable;

/**
 * Sizes of pages of items.
 */
public final class PageUtils {
    private PageUtils() {
    }

    /** How many items the page holds; 0 for none. */
    public static int sizeOf(@Nullable PageData<?> page) {
        return page == null ? 0 : page.size();
    }

    public static boolean isEmpty(@Nullable PageData<?> page) {
        return sizeOf(page) == 0;
    }
}
