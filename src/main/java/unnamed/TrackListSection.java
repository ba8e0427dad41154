package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tracks of a page, one row each, shown with the page's content. A filter keeps the tracks
 * whose title ({@link #titleOf}) holds its text.
 */
public abstract class TrackListSection<T> extends BaseArtistAdapter.Section {
    @NonNull
    private List<T> tracks;
    @NonNull
    private List<T> shown;
    @Nullable
    private String filter;
    /** Whether the tracks were loaded (an empty list that was loaded has no tracks). */
    public boolean hasData;

    public TrackListSection(@NonNull List<T> tracks) {
        this.tracks = tracks;
        this.shown = tracks;
    }

    /** The title a track is filtered by. */
    @NonNull
    protected abstract String titleOf(Object item);

    public final void setTracks(boolean hasData, @NonNull List<T> tracks) {
        this.hasData = hasData;
        this.tracks = tracks;
        applyFilter();
    }

    /**
     * Keeps the tracks whose title holds the text (case and accents do not count); null or empty
     * shows them all.
     */
    public final void setFilter(@Nullable String filter) {
        this.filter = filter;
        applyFilter();
    }

    private void applyFilter() {
        if (filter == null || filter.trim().isEmpty()) {
            shown = tracks;
            return;
        }
        String wanted = fold(filter.trim());
        List<T> kept = new ArrayList<T>();
        for (T track : tracks) {
            if (fold(titleOf(track)).contains(wanted)) {
                kept.add(track);
            }
        }
        shown = kept;
    }

    private static String fold(String text) {
        return Normalizer.fold(text).toLowerCase(Locale.ROOT);
    }

    /** The tracks shown, in order. */
    @NonNull
    public final List<T> getTracks() {
        return shown;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT ? shown.size() : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_item;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return shown.get(row);
    }

    /** The tracks that were loaded, in place of those shown. */
    public final void setItems(@NonNull List<T> items) {
        setTracks(true, items);
    }
}
