package unnamed;

/**
 * What the {@link ItemStore} tells its listeners.
 */
public final class ItemStoreEvents {
    private ItemStoreEvents() {
    }

    /**
     * An item was loaded from the server.
     */
    public static final class ItemLoaded {
        /** The id that was asked for. */
        public final String id;
        /** The item as loaded. */
        public final Artwork item;

        ItemLoaded(String id, Artwork item) {
            this.id = id;
            this.item = item;
        }
    }
}
