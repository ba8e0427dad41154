package unnamed;

import android.support.annotation.NonNull;

/**
 * The label over the page's advertising slot, where the page's ad shows.
 */
public final class AdvertisingItem extends TextRowItem {
    public AdvertisingItem(@NonNull String label) {
        super(label);
    }

    /** The page's ad came: the slot is drawn again (the page redraws its list). */
    public final void reload() {
    }
}
