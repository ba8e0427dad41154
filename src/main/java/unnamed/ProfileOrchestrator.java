package unnamed;

/**
 * Loads a playlist page's content into its list and header.
 */
public class ProfileOrchestrator extends ItemSource<ProfileAdapter, ProfileImageAdapter> {
}
