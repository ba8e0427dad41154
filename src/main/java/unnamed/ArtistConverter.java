package unnamed;

/**
 * Makes the app's artist out of the library's server data.
 */
public final class ArtistConverter {
    public final ArtistModel toArtist(ArtistEntity entity) {
        ArtistModel artist = new ArtistModel();
        artist.id = entity.id;
        artist.name = entity.name == null ? "" : entity.name;
        return artist;
    }
}
