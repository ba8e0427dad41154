/*
 * Puts items found in the top list first, in that list's order, and orders the remaining items
 * after them with the rest comparator, all in a single section. Each getComparator call reads the
 * top list once from the atomic reference. Items are matched by id: idOf reads the id of an
 * AlbumModel and otherwise casts the item to ArtistModel.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders the user's albums (or artists) as the user's top ones rank them (the list the reference
 * holds), the others after them in the order of the rest.
 */
public final class TopSort<T> implements SortStrategy<T> {
    @NonNull
    private final AtomicReference<List<T>> top;
    @NonNull
    private final Comparator<T> rest;

    public TopSort(@NonNull AtomicReference<List<T>> top, @NonNull Comparator<T> rest) {
        this.top = top;
        this.rest = rest;
    }

    @Nullable
    @Override
    public Comparator<T> getComparator() {
        // Reading the list once here means every comparison made by this comparator sees the same
        // list, even if the reference is swapped during a sort.
        final List<T> ranked = top.get();
        return new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int rankA = rank(ranked, a);
                int rankB = rank(ranked, b);
                // With a top list of [x, y], y ranks 1 and an absent z ranks MAX_VALUE, so y sorts
                // before z; two absent items tie on rank and fall to the rest comparator.
                return rankA != rankB ? Integer.compare(rankA, rankB) : rest.compare(a, b);
            }
        };
    }

    private static <T> int rank(List<T> ranked, T item) {
        // A null top list leaves every item unranked, and each lookup scans the list from its
        // start.
        for (int i = 0; ranked != null && i < ranked.size(); i++) {
            if (idOf(ranked.get(i)).equals(idOf(item))) {
                return i;
            }
        }
        // MAX_VALUE places unranked items after every ranked one, and Integer.compare above
        // handles it without the overflow that a subtraction would cause.
        return Integer.MAX_VALUE;
    }

    private static String idOf(Object item) {
        return item instanceof AlbumModel ? ((AlbumModel) item).getId() : ((ArtistModel) item).getId();
    }

    @Override
    public void fill(@NonNull List<Section<T>> sections, @NonNull List<T> items) {
        List<T> sorted = new ArrayList<>(items);
        java.util.Collections.sort(sorted, getComparator());
        sections.add(new Section<>("__", sorted));
    }
}
