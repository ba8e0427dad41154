/*
 * Turns a search link into an intent for the registry's search results screen, carrying the link's
 * last path segment as the "query" extra.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the search page (search/&lt;query&gt;): the query is the last path segment, if any.
 */
public final class SearchPageDeepLink extends DeepLink {
    @Nullable
    private String query;

    SearchPageDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getSearchResultsActivity();
    }

    @Override
    protected final void applyLastSegment(@NonNull java.util.List<String> segments) {
        // Segments [search, abba] give the query abba; a single segment leaves it null, and null
        // is then put as the extra.
        if (segments.size() > 1) {
            query = segments.get(segments.size() - 1);
        }
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("query", query);
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "search";
    }
}
