package unnamed;

/**
 * Payloads of a row redraw: what changed about the row's item (see {@link UpdateFlags}).
 */
public final class ItemPayload {
    /** The actions of the item's menu. */
    public static final String MENU = "menu";
    /** Whether the device keeps the item. */
    public static final String STATE = "state";
    /** How far the device got downloading the item. */
    public static final String DOWNLOAD = "download";

    private ItemPayload() {
    }
}
