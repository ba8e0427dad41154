/*
 * Search deep link that opens either the main screen or a search results screen, passing the query
 * along. A URI link takes the query from the URL-decoded second path segment. A builder link takes
 * the query from the builder, which can also carry a settings object and an offline-only flag.
 * Intents get the search action and one extra flag on top of the parent's flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.deezer.navigation.deeplink.InvalidDeepLinkException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class SearchDeepLink2 extends DeepLink {
    private final boolean offlineOnly;
    private final String query;
    private final Settings searchInput;

    public static final class Builder extends DeepLink.Builder {
        Settings searchInput;
        String query;
        public boolean offlineOnly = false;

        public Builder(@NonNull Settings customValues) {
            this(customValues.query);
            this.searchInput = customValues;
        }

        public Builder(@NonNull String query) {
            super(query);
            this.query = query;
            // setQuery writes the parent's sub page, not the query field. Here it resets the sub
            // page to empty, so a new builder routes to the main screen.
            setQuery("");
        }

        @Override
        @NonNull
        public final SearchDeepLink2 build() {
            return new SearchDeepLink2(this);
        }

        /**
         * Goes through setQuery, which calls the parent's setSubPage directly, so the two methods
         * do not loop.
         */
        @Override
        public final DeepLink.Builder setSubPage(String subPage) {
            return setQuery(subPage);
        }

        public final Builder setQuery(String subPage) {
            return (Builder) super.setSubPage(subPage);
        }
    }

    SearchDeepLink2(Uri uri) {
        try {
            String segment = UriQueryUtils.getSecondElement(uri.getPathSegments());
            String decoded;
            // A missing second segment gives an empty query. For example, the segment "a%20b"
            // decodes to "a b".
            if (segment == null) {
                decoded = "";
            } else {
                decoded = URLDecoder.decode(segment, "UTF-8");
            }
            this.query = decoded;
            this.searchInput = null;
            this.offlineOnly = false;
        } catch (UnsupportedEncodingException e) {
            throw new InvalidDeepLinkException("Invalid encoding.", e);
        }
    }

    public SearchDeepLink2(Builder builder) {
        super(builder);
        this.query = builder.query;
        this.searchInput = builder.searchInput;
        this.offlineOnly = builder.offlineOnly;
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        // A null sub page is treated as empty. Only the eight search.* values open the results
        // screen; every other value opens the main screen.
        String page = this.subPage;
        if (page == null) {
            page = "";
        }
        switch (page) {
            case "":
                return activityRegistry.getMainActivity();
            case "search.albums":
            case "search.artists":
            case "search.livestreamings":
            case "search.playlists":
            case "search.themeradios":
            case "search.tracks":
            case "search.talkshows":
            case "search.users":
                return activityRegistry.getSearchResultsActivity();
            default:
                return activityRegistry.getMainActivity();
        }
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("query", this.query);
        intent.putExtra("bundle_offline", this.offlineOnly);
    }

    @Override
    protected final int getIntentFlags(Intent intent) {
        // ORs 67108864 into the parent's flags, so no flag the parent set is lost.
        return super.getIntentFlags(intent) | 67108864;
    }

    @Override
    public final Intent createIntent(@NonNull Context context, @NonNull ActivityRegistry activityRegistry) {
        Intent intent = super.createIntent(context, activityRegistry);
        intent.setAction("android.intent.action.SEARCH");
        // Added only when a builder supplied settings; URI links never carry this extra.
        if (this.searchInput != null) {
            intent.putExtra("bundle_search_input", this.searchInput);
        }
        return intent;
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "search";
    }
}
