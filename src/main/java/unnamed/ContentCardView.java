/*
 * Holds the card's child views, found once after inflation, and fills in the title, the subtitle
 * and the accessibility text from a CardModel. The cover view and the menu button are handed out
 * so that holders can load pictures and attach taps themselves.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A content card: its cover, title, subtitle and menu button (card_content_item).
 */
public final class ContentCardView extends LinearLayout {
    private ImageView cover;
    private TextView title;
    private TextView subtitle;
    private View menu;

    public ContentCardView(Context context) {
        super(context);
    }

    public ContentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are found only here, so the getters and setContent work only on a card
        // inflated from that layout, after inflation ends.
        cover = (ImageView) findViewById(R.id.cover);
        title = (TextView) findViewById(R.id.item_title);
        subtitle = (TextView) findViewById(R.id.item_subtitle);
        menu = findViewById(R.id.item_menu);
    }

    @NonNull
    public final ImageView getCoverView() {
        return cover;
    }

    @NonNull
    public final View getMenuView() {
        return menu;
    }

    /**
     * Shows the card's texts; the cover is loaded by the binder.
     */
    public final void setContent(@NonNull CardModel card) {
        title.setText(card.getTitle());
        CharSequence line = card.getSubtitle();
        subtitle.setText(line);
        // A null or empty subtitle collapses its line instead of leaving a blank gap.
        subtitle.setVisibility(TextUtils.isEmpty(line) ? View.GONE : View.VISIBLE);
        setContentDescription(card.getTitle());
    }
}
