package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * How lists and items are loaded.
 */
public final class ListOperations {
    private ListOperations() {
    }

    /** A kept answer is used when there is one; otherwise the server is asked. */
    public static Policy defaultPolicy() {
        return Policy.CACHE_FIRST;
    }

    public enum Policy {
        /** Always ask the server. */
        NETWORK,
        /** Use the answer kept from an earlier call, if any. */
        CACHE_FIRST
    }

    /**
     * A step that applies the operation to each list of a stream.
     */
    public static <T> Observable.Transformer<List<T>, List<T>> of(final Operation<T> operation) {
        return new Observable.Transformer<List<T>, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<List<T>> lists) {
                return lists.map(new Func1<List<T>, List<T>>() {
                    @Override
                    public List<T> call(List<T> list) {
                        return operation.run(list);
                    }
                });
            }
        };
    }

    /**
     * Makes a new list out of a list; the given list is left as it is.
     */
    public interface Operation<T> {
        List<T> run(List<T> items);
    }

    /**
     * The order in which the library shows playlists: by title, ignoring case.
     */
    public static final class DefaultOperation implements Operation<Playlist> {
        @Override
        public List<Playlist> run(List<Playlist> items) {
            List<Playlist> sorted = new ArrayList<Playlist>(items);
            Collections.sort(sorted, new Comparator<Playlist>() {
                @Override
                public int compare(Playlist a, Playlist b) {
                    return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getTitle()), String.valueOf(b.getTitle()));
                }
            });
            return sorted;
        }
    }

    /**
     * Keeps the playlists that every term matches: a term matches a playlist whose id it is, or
     * whose title contains it (ignoring case). With no terms every playlist is kept.
     */
    public static final class TermsOperation implements Operation<Playlist> {
        private final String[] terms;

        public TermsOperation(String[] terms) {
            this.terms = terms;
        }

        @Override
        public List<Playlist> run(List<Playlist> items) {
            List<Playlist> kept = new ArrayList<Playlist>();
            for (Playlist playlist : items) {
                if (matchesAll(playlist)) {
                    kept.add(playlist);
                }
            }
            return kept;
        }

        private boolean matchesAll(Playlist playlist) {
            String title = playlist.getTitle() == null ? "" : playlist.getTitle().toLowerCase(Locale.ROOT);
            for (String term : terms) {
                if (term == null || term.isEmpty()) {
                    continue;
                }
                if (!term.equals(playlist.getId()) && !title.contains(term.toLowerCase(Locale.ROOT))) {
                    return false;
                }
            }
            return true;
        }
    }
}
