package unnamed;

/**
 * A product that the user owns, as the store reports it: its type ("inapp" or "subs") and its
 * SKU.
 */
public final class Purchase {
    public final String itemType;
    public final String sku;

    public Purchase(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }
}
