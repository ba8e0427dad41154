package unnamed;

/**
 * A link of a content page: the address it opens.
 */
public final class Link {
    public final String url;

    public Link(String url) {
        this.url = url;
    }
}
