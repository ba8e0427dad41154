/*
 * A list section of a single text row, counted only while the adapter shows its content; that
 * row's view type is the text row id and its object is the stored text.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * A row of text shown with the page's content.
 */
abstract class TextRowItem extends BaseArtistAdapter.Section {
    @NonNull
    private final String text;

    TextRowItem(@NonNull String text) {
        this.text = text;
    }

    @Override
    public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
        // Any other state gives no row, so the text appears only alongside the content.
        return state == BaseArtistAdapter.STATE_CONTENT ? 1 : 0;
    }

    @Override
    public int getViewType(int row) {
        return R.id.list_row_text;
    }

    @NonNull
    @Override
    public Object getRow(int row) {
        return text;
    }
}
