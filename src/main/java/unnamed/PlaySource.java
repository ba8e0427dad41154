package unnamed;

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
}
