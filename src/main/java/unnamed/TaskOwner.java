package unnamed;

/**
 * Owns the listeners that a {@link RequestCallback} reports to.
 */
public interface TaskOwner {
    void notifyListeners(ListenerManager.ListenerCall<?> call);
}
