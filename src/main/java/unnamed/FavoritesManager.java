package unnamed;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * The tracks the user liked and disliked in the player during the session.
 */
public final class FavoritesManager {
    private static final FavoritesManager INSTANCE = new FavoritesManager();
    private final Set<String> liked = new HashSet<>();
    private final Set<String> disliked = new HashSet<>();

    public static FavoritesManager get() {
        return INSTANCE;
    }

    public final synchronized void addFavorite(@NonNull Track track, String origin) {
        liked.add(track.getId());
        disliked.remove(track.getId());
    }

    public final synchronized void removeFavorite(@NonNull Track track, String origin) {
        liked.remove(track.getId());
    }

    public final synchronized void dislike(@NonNull Track track) {
        disliked.add(track.getId());
        liked.remove(track.getId());
    }

    public final synchronized boolean isFavorite(@NonNull Track track) {
        return liked.contains(track.getId());
    }
}
