package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Makes the link a settings page opens: the page's link, marked with where it was opened from.
 */
public final class DeepLinkBuilder {
    private DeepLinkBuilder() {
    }

    /**
     * The user's data is passed so that a link can be refused when no user data was loaded yet
     * (signed out): then there is no link to open.
     */
    @Nullable
    public static Uri build(@Nullable UserData userData, @NonNull String deepLink, @NonNull String origin) {
        if (userData == null) {
            return null;
        }
        return Uri.parse(deepLink).buildUpon().appendQueryParameter("origin", origin).build();
    }
}
