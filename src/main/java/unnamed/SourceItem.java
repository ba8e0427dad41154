/*
 * Wraps an entry to add one row of its own before the entry's rows. Title, icon and section type
 * come from the wrapped entry, and row indexes past 0 are shifted down by one into it.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

/**
 * A library entry shown with an icon: the entry's row, then the rows of its items.
 */
public final class SourceItem extends ItemSource2 {
    @NonNull
    public final ItemSource2 source;
    @NonNull
    public final SourceIcon icon;

    SourceItem(@NonNull ItemSource2 source, @NonNull SourceIcon icon) {
        super(source.id);
        this.source = source;
        this.icon = icon;
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return source.getTitle();
    }

    @DrawableRes
    @Override
    public int getIconRes() {
        return source.getIconRes();
    }

    @Override
    public int getSectionType() {
        return source.getSectionType();
    }

    @Override
    public int getRowCount() {
        return 1 + source.getRowCount();
    }

    @Override
    public int getViewType(int row) {
        // Row 0 uses the section type as its view type; row 3, for example, asks the wrapped entry
        // for its row 2.
        return row == 0 ? source.getSectionType() : source.getViewType(row - 1);
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return row == 0 ? this : source.getRow(row - 1);
    }
}
