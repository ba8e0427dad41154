/*
 * Orders a list of items by one of several selectable options and can store the chosen option
 * under a preference key. The option is looked up from the key at construction and can be changed
 * with select; sort and sortSections then use it. Sort returns a sorted copy, or keeps favorites
 * first for the "top" option; sortSections groups the result into sections when the option is
 * sectioned.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TrackSorter<T> {
    public final List<SelectableFilter<T>> options;
    public SelectableFilter<T> currentOption;
    public int currentIndex;
    /** How many items the sorter sorted last. */
    public int trackCount;
    private final String key;
    private final PreferenceStore2 storage;
    @Nullable
    private final AtomicReference<List<T>> favorites;
    private final Comparator<T> comparator;

    public TrackSorter(@NonNull String key, List<SelectableFilter<T>> options, PreferenceStore2 storage, @Nullable AtomicReference<List<T>> favorites, Comparator<T> comparator) {
        this.key = key;
        this.options = options;
        this.storage = storage;
        this.favorites = favorites;
        this.comparator = comparator;
        this.currentOption = SelectableFilter.find(this.key, this.options);
        // The index comes from the found option's key, so index and option agree until select
        // changes them together.
        this.currentIndex = SelectableFilter.indexOf(this.options, this.currentOption.key);
    }

    @NonNull
    public static TrackSorter<Track> createChartSorter(Context context) {
        // The factories pass no favorites list, so the "top" branch in sort never applies to
        // sorters they create.
        return new TrackSorter<>("plstchart.sorter", SelectableFilter.defaults(), PreferenceStore2.getInstance(context), null, null);
    }

    @NonNull
    public static TrackSorter<Track> createSorter(Context context, boolean favoritesOnly) {
        final String key = favoritesOnly ? "plstfav.sorter" : "plst.sorter";
        return new TrackSorter<>(key, SelectableFilter.defaults(), PreferenceStore2.getInstance(context), null, null);
    }

    public final List<T> sort(List<T> items) {
        // Counted before any branch, including the one that returns the input unsorted.
        trackCount = items.size();
        if (this.currentOption.key.equals("top") && this.favorites != null) {
            return this.sortAlike(items, this.favorites.get(), this.comparator);
        }

        Comparator<T> comparator = this.currentOption.sorter.getComparator();
        // Without a comparator the same input list object is returned unchanged.
        if (comparator == null) {
            Log2.warn();
            return items;
        }

        // Sorting a copy leaves the caller's list in its original order.
        List<T> list = new ArrayList<>();
        list.addAll(items);
        Collections.sort(list, comparator);
        return list;
    }

    /**
     * Favorites found in items come first, in favorites order, followed by the remaining items
     * sorted by comparator. With items [A, B, C, D] and favorites [C, X, A], the result is [C, A,
     * B, D] when B sorts before D.
     */
    private static <T> List<T> sortAlike(List<T> items, List<T> otherItems, Comparator<T> comparator) {
        List<T> result = new ArrayList<>(items.size());
        result.addAll(otherItems);
        result.retainAll(items);

        List<T> itemsWntFavorites = new ArrayList<>(items);
        itemsWntFavorites.removeAll(result);
        Collections.sort(itemsWntFavorites, comparator);
        result.addAll(itemsWntFavorites);

        return result;
    }

    public final boolean select(int position, boolean cache) {
        // Returns true only when the selection actually changed; position must be a valid index
        // into options.
        if (this.currentIndex == position) {
            return false;
        }
        this.currentIndex = position;
        this.currentOption = this.options.get(this.currentIndex);
        if (cache) {
            // With cache set, the new option's key is stored under this sorter's key and committed
            // with apply.
            this.storage.put(this.key, this.currentOption.key);
            this.storage.apply();
        }

        return true;
    }

    public final List<Section<T>> sortSections(List<T> items) {
        if (this.currentOption.sectioned) {
            final ArrayList<Section<T>> list = new ArrayList<>();
            // The option's sorter builds the sections itself; sort is not called on this path, so
            // trackCount is not updated.
            this.currentOption.sorter.fill(list, items);
            return new ArrayList<Section<T>>() {

                {
                    for (Section<T> section : list) {
                        this.add(section);
                    }
                }
            };

        }
        List<T> trackList = this.sort(items);
        List<Section<T>> sections = new ArrayList<>(1);
        // An unsectioned result becomes a single section titled "__" that holds the whole sorted
        // list.
        sections.add(new Section<>("__", trackList));
        return sections;
    }
}
