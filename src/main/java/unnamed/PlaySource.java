package unnamed;

import android.support.annotation.Nullable;

/**
 * Where the content of a play request comes from, as the player shows it.
 */
public class PlaySource {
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

    /** Where in the app the play started from; null when unknown. */
    @Nullable
    PlayScope scope;
    /** With {@link PlayScope#VIA_PLAYLIST}: the id of the playlist the track was found through. */
    @Nullable
    String viaId;

    @Nullable
    public final PlayScope getScope() {
        return scope;
    }

    /** The id of the place the play started from (the playlist, the album...); null when unknown. */
    @Nullable
    String scopeId;

    @Nullable
    public final String getViaId() {
        return viaId;
    }

    /** The id of the content (the playlist, the album...); null when unknown. */
    @Nullable
    String contentId;

    @Nullable
    public final String getId() {
        return contentId;
    }

    /** The content that the source stands for; null when it names none. */
    @Nullable
    public TrackItem getTrack() {
        return null;
    }
}
