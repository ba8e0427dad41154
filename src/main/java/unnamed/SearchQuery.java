package unnamed;

/**
 * Decorates a list with the search the user typed.
 */
public class SearchQuery {
    /** What gives the sections of the list for its index (none: the list has no index). */
    public final Object source;
    /** What sorts the list's sections for its index. */
    public final Object sorter;
    /** 2: the list is the user's own. */
    public final int flags;

    public SearchQuery() {
        this(new Builder());
    }

    SearchQuery(Builder builder) {
        this.source = builder.source;
        this.sorter = builder.sorter;
        this.flags = builder.flags;
    }

    public static final class Builder {
        public Object source;
        public Object sorter;
        public int flags;

        public SearchQuery build() {
            return new SearchQuery(this);
        }
    }
}
