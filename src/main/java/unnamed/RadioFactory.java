package unnamed;

import android.support.annotation.Nullable;

/**
 * Makes the radio to play of a radio's id and kind.
 */
public final class RadioFactory {
    private RadioFactory() {
    }

    /** Null without an id. */
    @Nullable
    public static Radio create(String radioId, AudioContext.Type type, String title, boolean favorite, boolean playable) {
        return radioId == null || radioId.isEmpty() ? null : new Radio(radioId, title, favorite);
    }
}
