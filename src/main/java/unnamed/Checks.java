package unnamed;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The playable track for cached metadata.
     */
    public static Track toTrack(Track2 cached) {
        return new Track(cached.getId(), cached.getTitle(), cached.getArtistName(), cached.getAlbumTitle());
    }
}
