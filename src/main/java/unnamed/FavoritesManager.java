package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The tracks the user liked in the player, kept by the server among the user's favourite tracks
 * (read once per user, user.getTracks), and those disliked during the session.
 */
public final class FavoritesManager {
    private static final FavoritesManager INSTANCE = new FavoritesManager();
    private final Set<String> liked = new HashSet<>();
    private final Set<String> disliked = new HashSet<>();
    /** The user whose favourite tracks {@link #liked} holds. */
    private String likedUser;

    public static FavoritesManager get() {
        return INSTANCE;
    }

    public final synchronized void addFavorite(@NonNull Track track, String origin) {
        liked.add(track.getId());
        disliked.remove(track.getId());
        send("user.addFavorite", track);
    }

    public final synchronized void removeFavorite(@NonNull Track track, String origin) {
        liked.remove(track.getId());
        send("user.removeFavorite", track);
    }

    public final synchronized void dislike(@NonNull Track track) {
        disliked.add(track.getId());
        liked.remove(track.getId());
    }

    public final synchronized boolean isFavorite(@NonNull Track track) {
        String userId = AppConfig.getUserId();
        if (!TextUtils.equals(userId, likedUser)) {
            likedUser = userId;
            liked.clear();
            // Priority 9, ahead of the favourite tracks list's load (10), which would take the place
            // of an equal load queued at the same priority.
            new RequestExecutor().execute(new NetworkRequest(9, "user.getTracks", false, "owner_id", userId) {
                @Override
                protected void onSuccess(JSONObject results) {
                    synchronized (FavoritesManager.this) {
                        for (Track favorite : ServerTracks.read(results, "data")) {
                            liked.add(favorite.getId());
                        }
                    }
                    Schedulers.ui().post(new Runnable() {
                        @Override
                        public void run() {
                            changed();
                        }
                    });
                }

                @Override
                protected void onFailure() {
                }
            });
        }
        return liked.contains(track.getId());
    }

    /** Tells the server of the like (or its end); the player then shows it. */
    private void send(String method, Track track) {
        ServerCall.write(method, "type", "track", "id", track.getId()).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                changed();
            }
        }, new Callback2<Throwable>() {
        });
    }

    private static void changed() {
        EventBus.getDefault().post(new PlaybackEvent(PlaybackEvent.Type.STATE_CHANGED));
    }
}
