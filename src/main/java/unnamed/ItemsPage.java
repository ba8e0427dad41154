package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The items of a user's page that the user played lately, as its rows show them.
 */
public final class ItemsPage {
    @NonNull
    public final List<MediaItem> items;

    public ItemsPage(@NonNull List<MediaItem> items) {
        this.items = items;
    }
}
