package unnamed;

/**
 * An album.
 */
public class AlbumModel {
}
