package unnamed;

/**
 * What the user asked to play: a track list, an album, a mix or a radio.
 */
public class PlayRequest {
    /** The id of the content to play. */
    final String id;
    /** Where in the app the play started. */
    final PlayScope scope;
    /** What led the user there, for the statistics; may be empty. */
    final String origin;
    /** Whether the tracks play in random order. */
    final boolean shuffle;
    /** Whether a media browser client (car or watch) asked for it. */
    final boolean fromMediaBrowser;

    PlayRequest(String id, PlayScope scope, String origin, boolean shuffle, boolean fromMediaBrowser) {
        this.id = id;
        this.scope = scope;
        this.origin = origin;
        this.shuffle = shuffle;
        this.fromMediaBrowser = fromMediaBrowser;
    }

    /** How the player shows the content; whoever builds the request may change it. */
    ContentState contentState = ContentState.DEFAULT;

    /**
     * Where the content comes from, as the player shows it.
     */
    public final PlaySource getSource() {
        return new PlaySource(contentState);
    }

    /**
     * Two requests are equal when they ask for the same content from the same place, played in the
     * same order; what led the user there (the origin) does not count. The player keeps playing a
     * request that equals the one it has (see MixDeepLink).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayRequest)) {
            return false;
        }
        PlayRequest other = (PlayRequest) o;
        return shuffle == other.shuffle && scope == other.scope
                && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (id == null ? 0 : id.hashCode()) + (scope == null ? 0 : scope.hashCode())) + (shuffle ? 1 : 0);
    }

    /**
     * A radio: the player makes a mix from the content (the requests that have a radio message).
     */
    public final boolean isRadio() {
        return RadioMessageFactory.create(this) != null;
    }
}
