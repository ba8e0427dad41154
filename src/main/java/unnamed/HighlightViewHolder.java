/*
 * Draws one lyric line in one of two styles. Highlighted is black text wrapped in the shared
 * clickable span with its flag set; plain is white text with the flag cleared and no span
 * attached.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.View;

public final class HighlightViewHolder extends TextViewHolder {

   public HighlightViewHolder(@NonNull View view, BaseViewHolderListener baseViewHolderListener, @NonNull ClickableSpanHolder clickableSpanHolder) {
      super(view, baseViewHolderListener, clickableSpanHolder);
   }

   public final void bindHighlighted(LyricLine line) {
      this.textView.setTextColor(-16777216);
      this.span.highlighted = true;
      SpannableString spannableString = new SpannableString(line.text);
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span's range covers the whole line.
      spannableString.setSpan(this.span, 0, line.text.length(), 33);
      this.textView.setText(spannableString);
   }

   public final void bindPlain(LyricLine line) {
      this.textView.setTextColor(-1);
      this.span.highlighted = false;
      this.textView.setText(line.text);
   }
}
