package unnamed;

/**
 * Opens the page that a card points the user to (such as the channels to explore), by the path of
 * the page.
 */
public interface ExploreNavigator extends CardAction {
}
