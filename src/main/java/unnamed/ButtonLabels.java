package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import deezer.android.app.DZMidlet;

/**
 * Button labels and short messages shown over whatever screen is up.
 */
public final class ButtonLabels {
    public static final CharSequence CANCEL = Strings.get("action.cancel");

    private ButtonLabels() {
    }

    /**
     * Shows the text in a toast from any thread; a long toast when longDuration is set.
     */
    public static void showToast(final CharSequence text, final boolean longDuration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DZMidlet.instance, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
