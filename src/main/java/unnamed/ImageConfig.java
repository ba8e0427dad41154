package unnamed;

/**
 * How the cards of a content page load their pictures: the size asked of the server, in pixels.
 */
public final class ImageConfig {
    public final int pictureSize;

    public ImageConfig(int pictureSize) {
        this.pictureSize = pictureSize;
    }
}
