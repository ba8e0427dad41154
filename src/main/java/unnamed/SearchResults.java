package unnamed;

/**
 * The mixed results of a search (all kinds together), as a {@link SearchCallback} hears them.
 */
public final class SearchResults {
}
