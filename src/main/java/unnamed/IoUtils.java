package unnamed;

import android.content.Context;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Whether the text is null or empty.
     */
    /** Whether the page holds no item (or there is none). */
    public static boolean isEmpty(PageData<?> page) {
        return PageUtils.isEmpty(page);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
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

    /**
     * Shows the soft keyboard when it is hidden and hides it when it shows: after a text field
     * took the focus it opens for it, after the user finished typing it closes.
     */
    public static void toggleKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(0, 0);
        }
    }

    /**
     * Counts as seen, for the usage statistics, the content of the rows that the list shows now;
     * only lists whose adapter tells its rows' content ({@link ImpressionItem}) have any.
     */
    public static void trackImpressions(Activity activity, RecyclerView list) {
        if (ActivityStateUtils.isDestroyed(activity) || !(list.getAdapter() instanceof ImpressionItem)) {
            return;
        }
        ImpressionItem items = (ImpressionItem) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            String id = position == RecyclerView.NO_POSITION ? null : items.getImpressionId(position);
            if (id != null) {
                Analytics.logEvent("impression " + id);
            }
        }
    }

    /** Reads the stream to its end, in chunks of the given size, and closes it. */
    public static byte[] readFully(java.io.InputStream in, int chunkSize) throws IOException {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[chunkSize];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    /** Whether the text is null or has only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
