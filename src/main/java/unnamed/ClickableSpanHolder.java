package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Span of a synchronised lyric line. One span serves one row: while it is flagged highlighted, the
 * line it covers is drawn bold on the highlight colour; otherwise it leaves the text as it is.
 */
public final class ClickableSpanHolder extends CharacterStyle implements UpdateAppearance {
    public boolean highlighted;
    private final int highlightColor;

    public ClickableSpanHolder(@NonNull Context context) {
        this.highlightColor = ContextCompat.getColor(context, R.color.lyrics_highlight);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (highlighted) {
            paint.bgColor = highlightColor;
            paint.setFakeBoldText(true);
        }
    }
}
