package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * One spelling for one address, so that it can key a cache and still be opened: trimmed, with
     * the scheme in lower case. No address gives "".
     */
    public static String toKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return Uri.parse(url.trim()).normalizeScheme().toString();
    }
}
