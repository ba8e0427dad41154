package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * Tell whether an item matches a list filter's query.
 */
public final class SearchMatchers {
    private SearchMatchers() {
    }

    /**
     * How a query is compared with a name.
     */
    public static final class Options {
        /** Upper and lower case count as the same letter. */
        public final boolean ignoreCase;
        /** Accents and other marks are left out ({@link Normalizer#fold}). */
        public final boolean foldMarks;

        public Options(boolean ignoreCase, boolean foldMarks) {
            this.ignoreCase = ignoreCase;
            this.foldMarks = foldMarks;
        }

        @Nullable
        final String prepare(@Nullable String text) {
            if (text == null) {
                return null;
            }
            String prepared = foldMarks ? Normalizer.fold(text) : text;
            return ignoreCase ? prepared.toLowerCase(Locale.ROOT) : prepared;
        }
    }

    /**
     * Case and marks do not count.
     */
    @NonNull
    public static Options defaultOptions() {
        return new Options(true, true);
    }

    /**
     * Matches the episodes whose title holds the query; an empty query matches every episode.
     */
    public static final class EpisodeNameMatcher implements ItemPredicate<Episode> {
        @Nullable
        private final String query;
        @NonNull
        private final Options options;

        public EpisodeNameMatcher(@Nullable String query, @NonNull Options options) {
            this.query = options.prepare(query == null ? null : query.trim());
            this.options = options;
        }

        @Override
        public boolean test(Episode episode) {
            if (query == null || query.isEmpty()) {
                return true;
            }
            String title = options.prepare(episode.title);
            return title != null && title.contains(query);
        }
    }

    /**
     * Matches the radios whose title holds the query; an empty query matches every radio.
     */
    public static final class RadioNameMatcher implements ItemPredicate<Radio> {
        @Nullable
        private final String query;
        @NonNull
        private final Options options;

        public RadioNameMatcher(@Nullable String query, @NonNull Options options) {
            this.query = options.prepare(query == null ? null : query.trim());
            this.options = options;
        }

        @Override
        public boolean test(Radio radio) {
            if (query == null || query.isEmpty()) {
                return true;
            }
            String title = options.prepare(radio.title);
            return title != null && title.contains(query);
        }
    }
}
