package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * What a list's header tells of the items that the list shows: how many there are.
 */
public final class HeaderState {
    public final int count;

    private HeaderState(int count) {
        this.count = count;
    }

    public static HeaderState from(@Nullable List<?> items) {
        return new HeaderState(items == null ? 0 : items.size());
    }
}
