/*
 * Sets up a plain text view entirely in its constructor: it takes the full width of its parent
 * list, centres its text and pads each side by the app's side margin.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The last row of the lyrics: the lyrics' provider and copyright, in small centred text.
 */
public final class CopyrightView extends TextView {
    public CopyrightView(@NonNull Context context) {
        super(context);
        // RecyclerView params let it be added as a list row, and the full width lets the centring
        // span the row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Converted to pixels for the current screen density.
        int padding = getResources().getDimensionPixelSize(R.dimen.default_side_margin);
        setPadding(padding, padding, padding, padding);
    }
}
