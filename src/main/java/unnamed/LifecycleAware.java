package unnamed;

/**
 * A list that redraws its rows when what they show of their items changed (such as the track
 * that plays).
 */
public interface LifecycleAware {
    void onItemsChanged();
}
