package unnamed;

/**
 * Where the audio that plays comes from: its kind, the mode it plays in and what names it.
 */
public final class AudioContext {
    private AudioContext() {
    }

    /** The kind of what plays. */
    public enum Type {
        INAPP, RADIO, SMART_RADIO, USER_RADIO
    }

    /** How it plays: as music, or in the other mode (talk). */
    public enum Mode {
        STANDARD, ALTERNATE
    }

    /** What a play context names. */
    public enum Key {
        INAPP_ID
    }
}
