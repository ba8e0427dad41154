package unnamed;

/**
 * What a page's header says about its content, beside the artwork.
 */
public final class AboutSpec {
}
