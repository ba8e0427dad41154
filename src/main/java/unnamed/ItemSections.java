package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The entries of the library page, one after the other, shown while the page shows its content.
 */
public final class ItemSections extends BaseArtistAdapter.Section {
    @NonNull
    private final ItemSource2[] items;

    private ItemSections(@NonNull ItemSource2[] items) {
        this.items = items;
    }

    @NonNull
    public static ItemSections of(@NonNull ItemSource2... items) {
        return new ItemSections(items);
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        return state == BaseArtistAdapter.STATE_CONTENT ? countRows() : 0;
    }

    private int countRows() {
        int count = 0;
        for (ItemSource2 item : items) {
            count += item.getRowCount();
        }
        return count;
    }

    @Override
    public int getViewType(int row) {
        for (ItemSource2 item : items) {
            if (row < item.getRowCount()) {
                return item.getViewType(row);
            }
            row -= item.getRowCount();
        }
        throw new IndexOutOfBoundsException("No row " + row);
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        for (ItemSource2 item : items) {
            if (row < item.getRowCount()) {
                return item.getRow(row);
            }
            row -= item.getRowCount();
        }
        throw new IndexOutOfBoundsException("No row " + row);
    }

    /**
     * The entry whose rows include the row at the position; null past the last row.
     */
    @Nullable
    public ItemSource2 itemAt(int position) {
        int row = position;
        for (ItemSource2 item : items) {
            if (row >= 0 && row < item.getRowCount()) {
                return item;
            }
            row -= item.getRowCount();
        }
        return null;
    }

    /**
     * The position of the entry's first row (an entry shown with an icon is found by its own
     * entry too); -1 for an entry that is not shown.
     */
    public int positionOf(@Nullable ItemSource2 source) {
        if (source == null) {
            return -1;
        }
        int position = 0;
        for (ItemSource2 item : items) {
            if (item == source || (item instanceof SourceItem && ((SourceItem) item).source == source)) {
                return item.getRowCount() > 0 ? position : -1;
            }
            position += item.getRowCount();
        }
        return -1;
    }
}
