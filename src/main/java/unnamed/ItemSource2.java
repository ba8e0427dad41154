package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

/**
 * One entry of the library page (favourite albums, playlists, recently played...). Its id is what
 * a tap on its row hands to the page; it may show rows of its own items.
 */
public abstract class ItemSource2 {
    /** Handed to the page's listener when the user taps the entry's row. */
    public final int id;

    protected ItemSource2(int id) {
        this.id = id;
    }

    /**
     * The entry's name, on its row.
     */
    @NonNull
    public abstract CharSequence getTitle();

    /**
     * The icon of the entry's row.
     */
    @DrawableRes
    public int getIconRes() {
        return LinkIcons.getDrawableRes(LinkIcons.LINK);
    }

    /**
     * The view type of the entry's own row.
     */
    @IdRes
    public int getSectionType() {
        return R.id.list_row_library_link;
    }

    /**
     * The number of rows of the entry's items (none for an entry that is only a link).
     */
    public int getRowCount() {
        return 0;
    }

    @IdRes
    public int getViewType(int row) {
        throw new IndexOutOfBoundsException("No row " + row);
    }

    @NonNull
    public Object getRow(int row) {
        throw new IndexOutOfBoundsException("No row " + row);
    }

    /**
     * The entry's row with the icon, followed by the rows of its items.
     */
    @NonNull
    public final SourceItem withIcon(@NonNull SourceIcon icon) {
        return new SourceItem(this, icon);
    }
}
