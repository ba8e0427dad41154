/*
 * Shows a lyric line as plain text, converting it with toString so that no span on it reaches the
 * TextView.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

public final class LineViewHolder extends TextViewHolder {
   public LineViewHolder(@NonNull View view) {
      super(view);
   }

   public final void bind(@NonNull LyricLine line) {
      this.textView.setText(line.text.toString());
   }
}
