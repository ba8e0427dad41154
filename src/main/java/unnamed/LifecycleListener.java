package unnamed;

/**
 * A host screen that hears when an in-app message is waiting to be shown.
 */
public interface LifecycleListener {
    void showPendingAd();
}
