/*
 * Sorts the source's items by timestamp, newest first, into a new list and leaves the given list
 * as it was.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts the source's items newest first.
 */
public final class ItemsSourceFilter implements fnu<List<TimedItem<ProfileItem>>, List<TimedItem<ProfileItem>>> {
    @NonNull
    final ItemsSource source;

    public ItemsSourceFilter(@NonNull ItemsSource source) {
        this.source = source;
    }

    @Override
    public List<TimedItem<ProfileItem>> a(List<TimedItem<ProfileItem>> items) {
        List<TimedItem<ProfileItem>> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<TimedItem<ProfileItem>>() {
            @Override
            public int compare(TimedItem<ProfileItem> first, TimedItem<ProfileItem> second) {
                // Comparing second to first gives descending order, so for timestamps 100 and 200
                // the 200 sorts first; equal ones keep their input order, since Collections.sort
                // is stable.
                return Long.compare(second.timestampInSec(), first.timestampInSec());
            }
        });
        return sorted;
    }
}
