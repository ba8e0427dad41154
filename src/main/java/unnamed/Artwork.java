package unnamed;

/**
 * An item that is shown with a picture: artist, album, playlist, show.
 */
public class Artwork {
}
