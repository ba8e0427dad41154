package unnamed;

/**
 * A radio started from a playlist.
 */
final class PlaylistRadioData extends PlayRequest {
    /** Where the radio was started from; the server's radio texts are keyed by it. */
    final String source;

    PlaylistRadioData(String playlistId, String source) {
        super(playlistId, PlayScope.DEFAULT, source, false, false);
        this.source = source;
    }
}
