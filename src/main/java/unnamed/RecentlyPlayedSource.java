package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The library's recently played entry: its title row, then one row per item the user played last,
 * as the page last loaded them.
 */
public final class RecentlyPlayedSource extends ItemSource2 {
    /** The entry's name in the statistics. */
    @NonNull
    public final String name;
    @NonNull
    private List<MediaItem> items = Collections.emptyList();

    public RecentlyPlayedSource(@NonNull String name) {
        super(7);
        this.name = name;
    }

    /**
     * Shows these items from the adapter's next redraw.
     */
    public void update(@NonNull List<? extends MediaItem> items) {
        this.items = new ArrayList<MediaItem>(items);
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return Strings.get("title.recentlyPlayed");
    }

    @Override
    public int getSectionType() {
        return R.id.list_row_library_header;
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_media;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return items.get(row);
    }

    /** Shows the page's items from the adapter's next redraw. */
    public void update(@NonNull ItemsPage page) {
        update(page.items);
    }
}
