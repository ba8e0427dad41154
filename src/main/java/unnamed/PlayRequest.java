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
     * A radio: the player makes a mix from the content (the requests that have a radio message).
     */
    public final boolean isRadio() {
        return RadioMessageFactory.create(this) != null;
    }
}
