package unnamed;

import android.support.annotation.Nullable;

/**
 * Where the content of a play request comes from, as the player shows it.
 */
public final class PlaySource {
    private final ContentState contentState;

    PlaySource(ContentState contentState) {
        this.contentState = contentState;
    }

    public final ContentState getContentState() {
        return contentState;
    }

    /** The kind of mix that the content is (a radio, a flow...); null for content the user picked. */
    @Nullable
    Object mixType;

    @Nullable
    public final Object getMixType() {
        return mixType;
    }
}
