package unnamed;

/**
 * A presenter that follows its screen: it starts with the screen and stops with it.
 */
public interface LifecyclePresenter {
    void onStart();

    void onStop();
}
