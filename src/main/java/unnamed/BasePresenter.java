package unnamed;

/**
 * Base of the account screens' presenters.
 */
public interface BasePresenter {
    /** The screen shows: the presenter follows what it waits for. */
    void start();

    /** The screen stopped showing. */
    void stop();
}
