package unnamed;

/**
 * The rows of an artist's page ask for its content again, or tell that what they show changed.
 */
public interface LoadCallbacks {
    void onLoadRequested();

    void onDataChanged(boolean changed);
}
