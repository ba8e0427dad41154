package unnamed;

/**
 * The player's loads of the tracks that come next, fetched ahead so that they start at once. No
 * audio engine is part of this build, so nothing is fetched ahead and there is nothing to drop.
 */
public final class LoaderScheduler {
    /** Drops the loads ahead, as when a live stream takes the player. */
    public final void clear() {
    }
}
