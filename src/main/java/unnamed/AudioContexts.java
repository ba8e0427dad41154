package unnamed;

/**
 * Where the user started what plays.
 */
public final class AudioContexts {
    private AudioContexts() {
    }

    public enum ActionType {
        /** From the list of a user's favourite radios. */
        FAVORITE_RADIOS
    }
}
