package unnamed;

/**
 * The partial updates of a track row, handed as payloads of a list change; rows compare them by
 * identity.
 */
public final class Payload {
    /** What the player does with the track changed. */
    public static final Payload STATE_CHANGE = new Payload("state change");
    /** The track became, or stopped being, a favourite. */
    public static final Payload FAVORITE = new Payload("favorite");
    /** How the row shows the track (available, downloaded) changed. */
    public static final Payload UI_STATE = new Payload("ui state");
    /** How far the user listened to it changed. */
    public static final Payload PROGRESS = new Payload("progress");

    private final String name;

    private Payload(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
