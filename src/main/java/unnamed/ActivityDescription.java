package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers for a screen's window.
 */
public final class ActivityDescription {
    private ActivityDescription() {
    }

    /**
     * Hides the soft keyboard, which the focused view (else the window) has open.
     */
    public static void hideKeyboard(@NonNull Activity activity, @Nullable View focused) {
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
