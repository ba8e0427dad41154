package unnamed;

/**
 * Loads an artist page's content into its list and header.
 */
public class ArtistOrchestrator extends ItemSource<ArtistAdapter, ArtistImageAdapter> {
}
