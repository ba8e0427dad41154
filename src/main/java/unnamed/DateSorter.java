/*
 * Sorts albums into one section, newest date first: the comparator reads each album's date through
 * the key and compares the texts in reverse, and fill sorts a copy of the items with it before
 * adding the section.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts albums by a date that the key gives, the newest first, in one section; albums of no date
 * come last.
 */
public final class DateSorter implements Sorter<AlbumModel> {
    @NonNull
    private final ErrorConsumer<AlbumModel, String> key;

    public DateSorter(@NonNull ErrorConsumer<AlbumModel, String> key) {
        this.key = key;
    }

    @Nullable
    @Override
    public Comparator<AlbumModel> getComparator() {
        return new Comparator<AlbumModel>() {
            @Override
            public int compare(AlbumModel a, AlbumModel b) {
                String dateA = key.apply(a);
                String dateB = key.apply(b);
                // An empty or null date sorts after any dated album, and two undated albums count
                // as equal.
                if (android.text.TextUtils.isEmpty(dateA) || android.text.TextUtils.isEmpty(dateB)) {
                    return android.text.TextUtils.isEmpty(dateA) ? (android.text.TextUtils.isEmpty(dateB) ? 0 : 1) : -1;
                }
                // Reversed text order: for "2021-03" against "2020-12", compareTo gives a negative
                // value, so the 2021 album comes first.
                return dateB.compareTo(dateA);
            }
        };
    }

    @Override
    public void fill(@NonNull List<Section<AlbumModel>> sections, @NonNull List<AlbumModel> items) {
        List<AlbumModel> sorted = new ArrayList<AlbumModel>(items);
        Collections.sort(sorted, getComparator());
        sections.add(new Section<AlbumModel>("__", sorted));
    }
}
