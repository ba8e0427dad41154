package unnamed;

/**
 * A user's profile as other users see it: the name, and the title that its page shows.
 */
public class Profile {
    public final String name;
    private final String title;
    /** Set for the profiles of the account's profile list. */
    public String id;
    /** The id of the profile's picture. */
    public String picture;
    /** The account's master profile. */
    public boolean master;
    public boolean kid;

    public Profile(String name, String title) {
        this.name = name;
        this.title = title;
    }

    /**
     * A profile of the account's profile list.
     */
    public Profile(String id, String name, String picture, boolean master, boolean kid) {
        this(name, null);
        this.id = id;
        this.picture = picture;
        this.master = master;
        this.kid = kid;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /** The title of the profile's page; null when it has none. */
    public final String getTitle() {
        return title;
    }
}
