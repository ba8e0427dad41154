package unnamed;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches the playlists of a user, waiting for the server (call it off the main thread).
 */
public final class TrackRepoFetch implements Callable<List<Playlist>> {
    @NonNull
    private final TrackRepo repo;
    @NonNull
    private final String userId;

    public TrackRepoFetch(@NonNull TrackRepo repo, @NonNull String userId) {
        this.repo = repo;
        this.userId = userId;
    }

    @Override
    public List<Playlist> call() {
        return repo.userPlaylists(userId);
    }
}
