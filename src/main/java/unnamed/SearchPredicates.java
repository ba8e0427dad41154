package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The filters of the user's lists by the text the user types.
 */
public final class SearchPredicates {
    private SearchPredicates() {
    }

    /** The albums whose title or artist holds the query (case and marks do not count). */
    @NonNull
    public static ItemPredicate<AlbumModel> forAlbums(@Nullable String query) {
        final SearchMatchers.Options options = SearchMatchers.defaultOptions();
        final String prepared = options.prepare(query == null ? null : query.trim());
        return new ItemPredicate<AlbumModel>() {
            @Override
            public boolean test(AlbumModel album) {
                if (prepared == null || prepared.isEmpty()) {
                    return true;
                }
                String title = options.prepare(album.getTitle());
                String artist = options.prepare(album.getSubtitle());
                return title != null && title.contains(prepared) || artist != null && artist.contains(prepared);
            }
        };
    }
}
