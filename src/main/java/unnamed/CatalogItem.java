package unnamed;

/**
 * An item of the catalogue as the device keeps it.
 */
public abstract class CatalogItem {
    /** Kept on the device, so that it can be used offline. */
    public boolean availableOffline;
}
