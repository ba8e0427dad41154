package unnamed;

/**
 * A radio started from an artist: a mix inspired by the artist.
 */
final class ArtistRadioData extends PlayRequest {
    /** The artist's id, which also keys the artist's own radio texts. */
    final String contentId;

    ArtistRadioData(String artistId) {
        super(artistId, PlayScope.DEFAULT, "", false, false);
        this.contentId = artistId;
    }
}
