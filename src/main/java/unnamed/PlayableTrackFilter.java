package unnamed;

import android.support.annotation.NonNull;

/**
 * Keeps the tracks that can play now: playable ones, and while there is no connection only those
 * kept on the device.
 */
public final class PlayableTrackFilter implements ItemPredicate<Track> {
    @NonNull
    private final Checks checks;
    @NonNull
    private final ValueSource<Boolean> connected;

    /**
     * @param scheduler the loads of tracks fetched ahead, which keep none on the device here
     */
    public PlayableTrackFilter(@NonNull Checks checks, @NonNull ValueSource<Boolean> connected, @NonNull LoaderScheduler scheduler) {
        this.checks = checks;
        this.connected = connected;
    }

    @Override
    public final boolean test(Track track) {
        return checks.canPlay(track, connected.get());
    }
}
