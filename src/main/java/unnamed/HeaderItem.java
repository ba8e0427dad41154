package unnamed;

import android.support.annotation.NonNull;

/**
 * A title row of the library page, shown only once the page allows it (see {@link #setVisible}).
 */
public final class HeaderItem extends ItemSource2 {
    @NonNull
    private final SubtitleSource source;
    private boolean visible;

    private HeaderItem(@NonNull SubtitleSource source) {
        super(10);
        this.source = source;
    }

    @NonNull
    public static HeaderItem of(@NonNull SubtitleSource source) {
        return new HeaderItem(source);
    }

    /**
     * Shows or hides the row, from the adapter's next redraw.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return source.title;
    }

    @Override
    public int getSectionType() {
        return R.id.list_row_label;
    }

    @Override
    public int getRowCount() {
        return visible ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_label;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return source.title;
    }
}
