package unnamed;

/**
 * The button of an artist's page's error row ({@link PageListener}).
 */
public interface ErrorCallbacks extends PageListener {
}
