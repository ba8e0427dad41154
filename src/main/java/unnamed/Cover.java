package unnamed;

/**
 * A playlist as its card shows it: id and title.
 */
public class Cover {
    private final String id;
    private final String title;

    public Cover(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public final String id() {
        return id;
    }

    public final String getTitle() {
        return title;
    }
}
