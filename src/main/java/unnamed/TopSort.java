package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders the user's albums as the user's top albums rank them (the list the reference holds), the
 * others after them in the order of the rest.
 */
public final class TopSort implements SortStrategy<AlbumModel> {
    @NonNull
    private final AtomicReference<List<AlbumModel>> top;
    @NonNull
    private final Comparator<AlbumModel> rest;

    public TopSort(@NonNull AtomicReference<List<AlbumModel>> top, @NonNull Comparator<AlbumModel> rest) {
        this.top = top;
        this.rest = rest;
    }

    @Nullable
    @Override
    public Comparator<AlbumModel> getComparator() {
        final List<AlbumModel> ranked = top.get();
        return new Comparator<AlbumModel>() {
            @Override
            public int compare(AlbumModel a, AlbumModel b) {
                int rankA = rank(ranked, a);
                int rankB = rank(ranked, b);
                return rankA != rankB ? Integer.compare(rankA, rankB) : rest.compare(a, b);
            }
        };
    }

    private static int rank(List<AlbumModel> ranked, AlbumModel album) {
        for (int i = 0; ranked != null && i < ranked.size(); i++) {
            if (ranked.get(i).getId().equals(album.getId())) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void fill(@NonNull List<Section<AlbumModel>> sections, @NonNull List<AlbumModel> items) {
        List<AlbumModel> sorted = new ArrayList<>(items);
        java.util.Collections.sort(sorted, getComparator());
        sections.add(new Section<>("__", sorted));
    }
}
