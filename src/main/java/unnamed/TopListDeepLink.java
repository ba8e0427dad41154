package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the charts (charts/&lt;id&gt;: a country's chart when an id is given).
 */
public final class TopListDeepLink extends DeepLink {
    TopListDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getTopPlaylistsActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "charts";
    }
}
