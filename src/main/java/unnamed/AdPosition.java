package unnamed;

/**
 * Where an ad slot's position counts from.
 */
public abstract class AdPosition {
    /** Among the tracks: the position counts the tracks before it. */
    public static final class AfterTracks extends AdPosition {
    }
}
