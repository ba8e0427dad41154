package unnamed;

/**
 * An album's release date, as the server gives it (year first, so that the text sorts as the
 * date does).
 */
public final class ReleaseDateKey implements ErrorConsumer<AlbumModel, String> {
    @Override
    public String apply(AlbumModel album) {
        return album.releaseDate;
    }
}
