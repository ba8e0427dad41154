package unnamed;

/**
 * Which of a user's playlists a list takes: with the favourite-tracks playlist or without.
 */
public final class Criteria {
    public final boolean favorites;

    Criteria(boolean favorites) {
        this.favorites = favorites;
    }
}
