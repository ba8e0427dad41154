package unnamed;

/**
 * A radio seeded by a track: a mix inspired by that track and its artist.
 */
final class TracksRadioData extends PlayRequest {
    /** The seed track; null when it is not known. */
    final Track2 track;
    /** Where the radio was started from; the server's radio texts are keyed by it. */
    final String source;

    TracksRadioData(String trackId, Track2 track, String source) {
        super(trackId, PlayScope.DEFAULT, source, false, false);
        this.track = track;
        this.source = source;
    }
}
