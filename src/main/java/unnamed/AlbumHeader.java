package unnamed;

/**
 * The header of an album page, which its hero picture belongs to.
 */
public interface AlbumHeader {
}
