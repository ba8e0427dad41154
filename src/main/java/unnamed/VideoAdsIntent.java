/*
 * Deep link that sends its uri to the registry's content activity, tags it with the content type
 * "video", and reports that it needs a network before opening.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the video ad screen (video/&lt;id&gt;).
 */
public final class VideoAdsIntent extends DeepLink {
    VideoAdsIntent(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getContentActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "video";
    }

    @Override
    public final boolean requiresNetwork() {
        return true;
    }
}
