package unnamed;

/**
 * What a paged list asks for: its first page, the same pages again (a refresh), or the next page
 * after the items shown.
 */
public final class PageParams {
    public static final int FIRST = 0;
    public static final int REFRESH = 1;
    public static final int NEXT = 2;

    public final int kind;

    private PageParams(int kind) {
        this.kind = kind;
    }

    public static PageParams first() {
        return new PageParams(FIRST);
    }

    public static PageParams refresh() {
        return new PageParams(REFRESH);
    }

    public static PageParams next() {
        return new PageParams(NEXT);
    }
}
