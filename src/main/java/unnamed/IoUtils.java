package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Closes each one that is not null; a failure to close one does not stop the others.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing left to do with a stream that can't close
                }
            }
        }
    }

    /**
     * Whether to fetch ahead what the user may see next: only on a network that isn't metered,
     * so that mobile data isn't spent on it.
     */
    public static boolean shouldPreload() {
        ConnectivityManager manager = (ConnectivityManager) deezer.android.app.DZMidlet.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isConnected() && !manager.isActiveNetworkMetered();
    }

    /**
     * Hides the soft keyboard that the view's window shows.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
