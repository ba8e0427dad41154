package unnamed;

import android.support.annotation.NonNull;

/**
 * Shows an item's menu ({@link Listener}) under the name some pages give it.
 */
public class ItemMenuHandler<T> extends Listener<T> {
    public ItemMenuHandler(@NonNull Source<T> source) {
        super(source);
    }
}
