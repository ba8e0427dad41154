package unnamed;

/**
 * The suggestions offered while a search query is typed, as a {@link SearchCallback} hears them.
 */
public final class Suggestions {
}
