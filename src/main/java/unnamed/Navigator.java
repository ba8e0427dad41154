package unnamed;

/**
 * Opens the app's pages for content that the player shows.
 */
public class Navigator {
}
