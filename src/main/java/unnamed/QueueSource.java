package unnamed;

import android.support.annotation.NonNull;

/**
 * The content that the player's queue was made from: its kind and id.
 */
public final class QueueSource {
    public enum Type {
        ALBUM, PLAYLIST, FAVORITES, ARTIST, RADIO, MIX, FLOW, TRACK, LIVESTREAM, EPISODES, OTHER
    }

    @NonNull
    private final Type type;
    private final String id;

    public QueueSource(@NonNull Type type, String id) {
        this.type = type;
        this.id = id;
    }

    @NonNull
    public final Type getType() {
        return type;
    }

    public final String getId() {
        return id;
    }
}
