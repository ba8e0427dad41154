/*
 * Orders albums by title through SelectableFilter.compareText and returns them as one section that
 * holds every album.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts albums from A to Z by title, in one section.
 */
public final class TitleSorter implements Sorter<AlbumModel> {
    @Nullable
    @Override
    public Comparator<AlbumModel> getComparator() {
        return new Comparator<AlbumModel>() {
            @Override
            public int compare(AlbumModel a, AlbumModel b) {
                return SelectableFilter.compareText(a.getTitle(), b.getTitle());
            }
        };
    }

    @Override
    public void fill(@NonNull List<Section<AlbumModel>> sections, @NonNull List<AlbumModel> items) {
        // Sorting a copy leaves the caller's items list in its original order.
        List<AlbumModel> sorted = new ArrayList<AlbumModel>(items);
        Collections.sort(sorted, getComparator());
        // Each call appends exactly one section, however many items there are, so an empty list
        // still adds an empty section.
        sections.add(new Section<AlbumModel>("__", sorted));
    }
}
