package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the screen that tells a free user why ads are played.
 */
public final class WhyAdsIntent extends DeepLink {
    WhyAdsIntent(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getWhyAdsActivity();
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "whyads";
    }
}
