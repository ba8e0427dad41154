package unnamed;

import android.support.annotation.NonNull;

import java.util.EnumMap;
import java.util.Map;

/**
 * Where tracks that play come from (a web app, a radio), as the player is told with them.
 */
public final class PlayContext {
    @NonNull
    public final AudioContext.Type type;
    /** The id of what the tracks come from. */
    public final String id;
    @NonNull
    public final AudioContext.Mode mode;
    @NonNull
    public final Map<AudioContext.Key, String> values;

    private PlayContext(Builder builder) {
        this.type = builder.type;
        this.id = builder.id;
        this.mode = builder.mode;
        this.values = builder.values;
    }

    public static final class Builder {
        final AudioContext.Type type;
        final String id;
        public AudioContext.Mode mode = AudioContext.Mode.STANDARD;
        final Map<AudioContext.Key, String> values = new EnumMap<>(AudioContext.Key.class);

        public Builder(@NonNull AudioContext.Type type, String id) {
            this.type = type;
            this.id = id;
        }

        public Builder with(@NonNull AudioContext.Key key, String value) {
            values.put(key, value);
            return this;
        }

        public PlayContext build() {
            return new PlayContext(this);
        }
    }
}
