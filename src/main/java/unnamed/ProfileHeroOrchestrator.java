package unnamed;

/**
 * Loads a radio page's content into its list and header.
 */
public class ProfileHeroOrchestrator extends ItemSource<HeaderItemsAdapter, ProfileHeroImageAdapter> {
}
