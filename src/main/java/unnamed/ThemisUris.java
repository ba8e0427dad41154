/*
 * Builds per-key content URIs under the settings provider's data path, as SettingsReader uses
 * them.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class ThemisUris {

  public static final Uri contentUri = Uri.parse("content://pantheon.themis.provider");
  public static final Uri dataUri = contentUri.buildUpon().appendEncodedPath("data").build();

  @NonNull private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

  public ThemisUris() {
    matcher.addURI("pantheon.themis.provider", "data", 1);
    matcher.addURI("pantheon.themis.provider", "data/*", 2);
  }

  @NonNull
  public static Uri buildDataUri(String key) {
    // The key is appended as an already-encoded segment, so "push.enabled" gives the path
    // data/push.enabled, and a slash in a key adds more segments.
    return ThemisUris.contentUri.buildUpon()
      .appendEncodedPath("data")
      .appendEncodedPath(key)
      .build();
  }
}
