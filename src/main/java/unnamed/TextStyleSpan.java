/*
 * Span that recolors text with a ColorStateList chosen by the paint's drawable state, and that can
 * adjust typeface style and size during measurement. Drawing calls the measuring step first, so
 * both passes see the same font changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
    private final int styleFlags;
    @Nullable
    private final ColorStateList textColor;
    @Nullable
    private final ColorStateList linkColor;
    @Nullable
    private final Typeface typeface = null;
    private final int textSize = 0;

    public TextStyleSpan(@Nullable ColorStateList textColor) {
        styleFlags = 0;
        this.textColor = textColor;
        linkColor = null;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        updateMeasureState(ds);
        if (textColor != null) {
            // Picks the color for the paint's current drawable state, falling back to 0 when no
            // state in the list matches.
            ds.setColor(textColor.getColorForState(ds.drawableState, 0));
        }
        if (linkColor != null) {
            ds.linkColor = linkColor.getColorForState(ds.drawableState, 0);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        if (typeface != null || styleFlags != 0) {
            Typeface oldTypeface = p.getTypeface();

            int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
            int newStyle = oldStyle | styleFlags;

            Typeface newTypeface;
            if (typeface != null) {
                newTypeface = Typeface.create(typeface, newStyle);
            } else if (oldTypeface == null) {
                newTypeface = Typeface.defaultFromStyle(newStyle);
            } else {
                newTypeface = Typeface.create(oldTypeface, newStyle);
            }

            // Requested style bits are added to the paint's bits, and any bit the chosen typeface
            // lacks is faked. For example, a paint that is ITALIC (2) plus BOLD (1) asks for 3; if
            // the font has only BOLD, fake = 3 & ~1 = 2, and the text is skewed by -0.25 to
            // imitate italic.
            int fake = newStyle & ~newTypeface.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                p.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                p.setTextSkewX(-0.25f);
            }

            p.setTypeface(newTypeface);
        }

        if (textSize > 0) {
            p.setTextSize(textSize);
        }
    }
}
