package unnamed;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Conditions that filter lists of content.
 */
public final class ListFilters {
    private ListFilters() {
    }

    /** A step that keeps the elements of each list that the condition takes. */
    @NonNull
    public static <T> fnu<List<T>, List<T>> asMapping(@NonNull final ItemCondition condition) {
        return new fnu<List<T>, List<T>>() {
            @Override
            public List<T> a(List<T> items) {
                return CollectionUtils.filter(items, condition);
            }
        };
    }

    /** Keeps the content whose title holds the query, whatever the case; an empty query keeps all. */
    @NonNull
    public static ItemCondition byQuery(@NonNull String query) {
        final String folded = query.toLowerCase(Locale.ROOT);
        return new ItemCondition() {
            @Override
            public boolean matches(Object item) {
                if (folded.isEmpty()) {
                    return true;
                }
                String title = item instanceof TitledItem ? ((TitledItem) item).getTitle()
                        : item instanceof Track ? ((Track) item).getTitle() : null;
                return title != null && title.toLowerCase(Locale.ROOT).contains(folded);
            }
        };
    }

    /**
     * Keeps the albums of the parts of a discography (see {@link AlbumModel#getSection()}) with
     * the ids; no id keeps them all.
     */
    public static final class IdFilter implements ItemCondition {
        @NonNull
        private final Set<Integer> ids;

        public IdFilter(@NonNull Set<Integer> ids) {
            this.ids = ids;
        }

        @Override
        public boolean matches(Object item) {
            return ids.isEmpty() || (item instanceof AlbumModel && ids.contains(((AlbumModel) item).getSection()));
        }
    }
}
