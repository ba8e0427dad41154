package unnamed;

/**
 * An event of a list of search results (a page added, the list cleared), as a
 * {@link SearchCallback} hears it.
 */
public final class ListEvent {
}
