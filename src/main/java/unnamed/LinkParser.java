/*
 * Turns a link string into an Android Uri with Uri.parse.
 */
package unnamed;

import android.net.Uri;

/**
 * Reads a link's parts.
 */
public final class LinkParser {
    private LinkParser() {
    }

    public static Uri parse(String link) {
        return Uri.parse(link);
    }
}
