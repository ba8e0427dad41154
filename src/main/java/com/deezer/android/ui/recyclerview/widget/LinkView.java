package com.deezer.android.ui.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.LinkIcons;
import unnamed.R;

/**
 * Row of a link: an icon, then the title (with the number of items, when shown) and, under it, an
 * optional description. The texts are drawn by the row from its two labels.
 */
public class LinkView extends FrameLayout {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Label titleLabel;
    @NonNull
    public final Label descriptionLabel;

    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int iconSize;
    private final int margin;

    public LinkView(Context context) {
        this(context, null);
    }

    public LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconSize = (int) (40 * density);
        margin = (int) (16 * density);
        titlePaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setColor(ContextCompat.getColor(context, R.color.accent_color_normal));
        descriptionPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        descriptionPaint.setColor(ContextCompat.getColor(context, R.color.dim_color_normal));
        icon = new ImageView(context);
        LayoutParams params = new LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        params.leftMargin = margin;
        addView(icon, params);
        titleLabel = new Label();
        descriptionLabel = new Label();
        setMinimumHeight((int) (64 * density));
        setWillNotDraw(false);
    }

    /**
     * Shows a link without description.
     */
    public final void bind(CharSequence title, int iconType, int count) {
        titleLabel.text = title;
        setContentDescription(title);
        titleLabel.setCount(count > 0, count);
        descriptionLabel.text = null;
        icon.setImageResource(LinkIcons.getDrawableRes(iconType));
        titleLabel.refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = margin + iconSize + margin;
        float width = getWidth() - left - margin;
        if (width <= 0) {
            return;
        }
        CharSequence title = TextUtils.ellipsize(titleLabel.getShownText(), titlePaint, width, TextUtils.TruncateAt.END);
        boolean described = !TextUtils.isEmpty(descriptionLabel.text);
        float titleHeight = titlePaint.descent() - titlePaint.ascent();
        float descriptionHeight = described ? descriptionPaint.descent() - descriptionPaint.ascent() : 0f;
        float top = (getHeight() - titleHeight - descriptionHeight) / 2f;
        canvas.drawText(title, 0, title.length(), left, top - titlePaint.ascent(), titlePaint);
        if (described) {
            CharSequence description = TextUtils.ellipsize(descriptionLabel.text, descriptionPaint, width, TextUtils.TruncateAt.END);
            canvas.drawText(description, 0, description.length(), left, top + titleHeight - descriptionPaint.ascent(), descriptionPaint);
        }
    }

    /**
     * One text of the row. The row draws the label's text each time it draws, so a new text shows
     * from the row's next drawing; refresh asks for it at once.
     */
    public final class Label {
        @Nullable
        public CharSequence text;
        private boolean countShown;
        private int count;

        Label() {
        }

        /**
         * Shows the number after the text, or no number.
         */
        public final void setCount(boolean shown, int count) {
            if (this.countShown != shown || this.count != count) {
                this.countShown = shown;
                this.count = count;
                invalidate();
            }
        }

        public final void refresh() {
            invalidate();
        }

        /**
         * The text as drawn, with the number when shown (for example "Playlists (12)").
         */
        @NonNull
        public final CharSequence getShownText() {
            CharSequence shown = text == null ? "" : text;
            return countShown ? shown + " (" + count + ")" : shown;
        }
    }
}
