package unnamed;

/**
 * Decorates a list with the search the user typed.
 */
public class SearchQuery {
}
