package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the list items of the source's items through its factory, one by one.
 */
public final class ItemsSourceRetry implements fnu<List<TimedItem<ProfileItem>>, fmv<TimedItem<ListItem>>> {
    @NonNull
    private final ItemsSource source;

    public ItemsSourceRetry(@NonNull ItemsSource source) {
        this.source = source;
    }

    @Override
    public fmv<TimedItem<ListItem>> a(List<TimedItem<ProfileItem>> entries) {
        List<TimedItem<ListItem>> items = new ArrayList<>();
        for (TimedItem<ProfileItem> entry : entries) {
            items.add(source.factory.create(entry));
        }
        return fms.a(items);
    }
}
