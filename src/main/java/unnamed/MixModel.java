package unnamed;

/**
 * A mix or a channel: a stream of tracks made around a theme, shown with a picture.
 */
public class MixModel extends Artwork {
}
