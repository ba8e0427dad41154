package unnamed;

/**
 * An item whose properties can change; its listeners hear which one.
 */
public interface ObservableItem {

    /**
     * Hears a change of an item's property (by the property's number).
     */
    interface Callback {
        void onChanged(ObservableItem item, int property);
    }
}
