package unnamed;

/**
 * An artist as the library's server data gives it: {"ID", "NAME"}.
 */
public final class ArtistEntity {
    final String id;
    final String name;

    ArtistEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
