/*
 * Base holder for rows whose root view is itself a TextView, giving subclasses that view and an
 * optional clickable span.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class TextViewHolder extends BaseViewHolder {
 protected final ClickableSpanHolder span;
 @NonNull
 protected final TextView textView;

    protected TextViewHolder(@NonNull View view) {
        // Routes through the private constructor to the three-argument one with a null listener
        // and a null span, so subclasses built this way must not use span.
        this(view, (byte)0);
    }

   private TextViewHolder(@NonNull View view, byte flag) {
      this(view, null, null);
   }

   protected TextViewHolder(@NonNull View view, BaseViewHolderListener baseViewHolderListener, @Nullable ClickableSpanHolder span) {
      super(view, baseViewHolderListener);
      // Fails at construction time when the root view is of any other type.
      if(!(view instanceof TextView)) {
         throw new IllegalArgumentException("Your root view needs to be a TextView in this case");
      } else {
         this.textView = (TextView)view;
         this.span = span;
      }
   }

    /**
     * Shows the text as the row's whole content.
     */
    public void bind(CharSequence text) {
        this.textView.setText(text);
    }
}
