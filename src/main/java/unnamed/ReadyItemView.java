/*
 * Builds its one child in code: a full-width row padded on every side by the side margin, holding
 * the get-ready view centred horizontally. getIconView hands that view to callers.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.deezer.android.ui.widget.player.LyricsGetReadyView;

/**
 * First row of synchronised lyrics: the "get ready" sign shown until the first line is sung.
 */
public final class ReadyItemView extends FrameLayout {
    @NonNull
    private final LyricsGetReadyView iconView;

    public ReadyItemView(@NonNull Context context) {
        super(context);
        // RecyclerView layout params, since the row sits directly in a list: its width fills the
        // list, and its height follows the padded icon.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelSize(R.dimen.default_side_margin);
        setPadding(padding, padding, padding, padding);
        iconView = new LyricsGetReadyView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    @NonNull
    public final LyricsGetReadyView getIconView() {
        return iconView;
    }
}
