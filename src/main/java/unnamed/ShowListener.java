package unnamed;

/**
 * Hears the shows that a {@link ShowRepository} loads, and the loads that fail.
 */
public interface ShowListener {
    void onShowLoaded(Episode show);

    void onShowError(Episode show, Content failure);
}
