/*
 * List item that takes its title, subtitle and enabled state from an optional Cover and falls back
 * to an empty title, null subtitle and enabled while the cover is null; as a fragment it asks to
 * be retained across configuration changes.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CoverListItem extends ListItem {
    public static final String TAG = CoverListItem.class.getName();
    @Nullable
    public Cover item;

    @Override
    @NonNull
    public final CharSequence getTitle() {
        return this.item != null ? this.item.getTitle() : "";
    }

    @Override
    @Nullable
    public final String getSubtitle() {
        return this.item != null ? this.item.getSubtitle() : null;
    }

    @Override
    public final boolean isEnabled() {
        // Without a cover the item counts as enabled; with one, it is enabled only once the cover
        // reports ready.
        return this.item != null ? this.item.isReady() : true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
