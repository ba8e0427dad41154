/*
 * Stand-in for the data-binding adapters' TextViewBindingAdapter under its minified name: a(view,
 * text) is setText(view, text) of com.android.databinding:adapters 1.3.1, which skips unchanged text.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

public final class q {
    private q() {
    }

    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
