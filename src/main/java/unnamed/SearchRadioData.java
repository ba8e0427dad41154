package unnamed;

/**
 * A radio started from a track found by a search.
 */
final class SearchRadioData extends PlayRequest {
    /** The track the radio starts from; null when it is not known. */
    final Track2 track;
    /** Where the radio was started from; the server's radio texts are keyed by it. */
    final String source;

    SearchRadioData(String trackId, Track2 track, String source) {
        super(trackId, PlayScope.DEFAULT, source, false, false);
        this.track = track;
        this.source = source;
    }
}
