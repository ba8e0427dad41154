package unnamed;

import android.support.annotation.Nullable;

/**
 * Where a page's list shows an ad: its slot among the rows (none for a list without ads), and how
 * many ads a page of rows takes.
 */
public final class ListAdConfig {
    public final int pageSize;
    @Nullable
    public final AdSlots.AdSlot slot;

    private ListAdConfig(Builder builder) {
        this.pageSize = builder.pageSize;
        this.slot = builder.slot;
    }

    public static final class Builder {
        public int pageSize;
        @Nullable
        public AdSlots.AdSlot slot;

        public ListAdConfig build() {
            return new ListAdConfig(this);
        }
    }
}
