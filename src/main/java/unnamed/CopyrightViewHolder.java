package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public final class CopyrightViewHolder extends TextViewHolder {
   private String copyright;

   public CopyrightViewHolder(@NonNull View view) {
      super(view);
   }

   public final void bind(@NonNull TrackInfo trackInfo) {
      TextView tv = this.textView;
      this.copyright = Strings.get("lyrics.copyright.provider") + "\n© " + trackInfo.copyrightYear + "\n" + trackInfo.copyrightText;

      tv.setText(this.copyright);
   }
}
