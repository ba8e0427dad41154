package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Steps that change a whole stream ({@link EventStream#composeWith}), and the steps of a profile's
 * playlist list: how its loads are asked for, how each loaded playlist becomes the app's one
 * instance of it, and how the rows are filtered by the search.
 */
public final class Transforms {
    private Transforms() {
    }

    /** A failed stream is started again, as often as the policy says, before its failure passes. */
    @NonNull
    public static <T> Function<EventStream<T>, EventStream<T>> wrap(@NonNull final RetryPolicy policy) {
        return new Function<EventStream<T>, EventStream<T>>() {
            @Override
            public EventStream<T> apply(EventStream<T> stream) {
                return new EventStream<T>(stream.observable().retry(policy.retries));
            }
        };
    }

    /** Loads are asked for the app's usual way. */
    @NonNull
    public static RequestOptions defaultOptions() {
        return RequestOptions.defaults();
    }

    /** Applies the step to each playlist of a list. */
    @NonNull
    public static fnu<List<Playlist>, List<Playlist>> mapList(@NonNull final fnu<Playlist, Playlist> step) {
        return new fnu<List<Playlist>, List<Playlist>>() {
            @Override
            public List<Playlist> a(List<Playlist> playlists) throws Exception {
                List<Playlist> mapped = new ArrayList<>(playlists.size());
                for (Playlist playlist : playlists) {
                    mapped.add(step.a(playlist));
                }
                return mapped;
            }
        };
    }

    /**
     * The loaded playlist as the store's one instance of it, which takes what the load read, so
     * that every page that shows the playlist shows the same.
     */
    @NonNull
    public static fnu<Playlist, Playlist> withRepo(@NonNull final PlaylistStore store) {
        return new fnu<Playlist, Playlist>() {
            @Override
            public Playlist a(Playlist loaded) {
                Playlist kept = store.playlist(loaded.getId());
                synchronized (kept) {
                    kept.setTitle(loaded.getTitle());
                    kept.trackCount = loaded.trackCount;
                    kept.coverUrl = loaded.coverUrl;
                    kept.favorites = loaded.favorites;
                    kept.creatorName = loaded.creatorName;
                    kept.description = loaded.description;
                    kept.isPublic = loaded.isPublic;
                    kept.ownerId = loaded.ownerId;
                    kept.owned = loaded.owned;
                    kept.added = loaded.added;
                    kept.updated = loaded.updated;
                }
                return kept;
            }
        };
    }

    /** Case and marks do not count in the search. */
    @NonNull
    public static SearchMatchers.Options query() {
        return SearchMatchers.defaultOptions();
    }

    /** Matches the rows whose title holds the query; an empty query matches every row. */
    public static final class Query implements ItemPredicate<ListItem> {
        @Nullable
        private final String query;
        @NonNull
        private final SearchMatchers.Options options;

        public Query(@Nullable String query, @NonNull SearchMatchers.Options options) {
            this.query = options.prepare(query == null ? null : query.trim());
            this.options = options;
        }

        @Override
        public boolean test(ListItem item) {
            if (query == null || query.isEmpty()) {
                return true;
            }
            String title = options.prepare(item.getTitle().toString());
            return title != null && title.contains(query);
        }
    }
}
