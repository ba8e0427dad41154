package unnamed;

/**
 * A radio started from an album: what plays is a mix inspired by it, not the album itself.
 */
final class AlbumRadioData extends PlayRequest {
    /** The album's id, which also keys the album's own radio texts. */
    final String contentId;

    AlbumRadioData(String albumId) {
        super(albumId, PlayScope.DEFAULT, "", false, false);
        this.contentId = albumId;
    }
}
