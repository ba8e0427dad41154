package unnamed;

/**
 * A web app of the catalogue: its id and name.
 */
public final class AppEntity {
    public final String id;
    public final String name;

    public AppEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
