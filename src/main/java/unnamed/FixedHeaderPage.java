package unnamed;

/**
 * A hero page whose header stays pinned at the top while its header is collapsed.
 */
public interface FixedHeaderPage {
}
