/*
 * Deep link to the new-releases screen. It tags the Intent with the new_releases content type and
 * a page id taken from the last URI path segment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public final class NewReleasesDeepLink extends DeepLink {
    private String pageId3;

    NewReleasesDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.newReleasesActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("content_type", "new_releases");
        intent.putExtra("pageId", this.pageId3);
    }

    @Override
    protected final void applyLastSegment(@NonNull List<String> segments) {
        // Only paths with more than two segments supply a page id; for example, [a, b, c] gives c.
        // With two or fewer segments, pageId3 stays null and the pageId extra is written as null.
        if (segments.size() > 2) {
            this.pageId3 = segments.get(segments.size() - 1);
        }

    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "new_releases";
    }
}
