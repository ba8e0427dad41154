package unnamed;

/**
 * Payloads of a row redraw: what changed about the row's item.
 */
public final class UpdateFlags {
    /** The item started or stopped being the one that plays. */
    public static final String PLAYBACK = "playback";

    /** The item was kept on the device, or not any more. */
    public static final String SYNC = "sync";

    private UpdateFlags() {
    }
}
