package unnamed;

/**
 * Something the user can ask to reload.
 */
public interface Refresher {
    void refresh();
}
