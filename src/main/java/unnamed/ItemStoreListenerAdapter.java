package unnamed;

/**
 * Hears what the {@link ItemStore} loads; subclasses override the events they want.
 */
public abstract class ItemStoreListenerAdapter {
    public void onItemLoaded(ItemStoreEvents.ItemLoaded event) {
    }
}
