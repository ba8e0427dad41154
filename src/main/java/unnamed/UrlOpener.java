package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address: a list's opener ({@link #open(String)}) opens it as its screen does; the
 * static form opens an address outside the app, in the app that takes it (a browser).
 */
public interface UrlOpener {
    void open(String url);

    static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
