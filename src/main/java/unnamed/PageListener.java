package unnamed;

/**
 * The screen behind a list's state rows: the button of an error row (try again, go back online)
 * carries out its action through it.
 */
public interface PageListener extends ImageAction {
}
