package unnamed;

import android.support.annotation.NonNull;

/**
 * The label over the page's advertising slot, where the page's ad shows.
 */
public final class AdvertisingItem extends TextRowItem {
    public AdvertisingItem(@NonNull String label) {
        super(label);
    }
}
