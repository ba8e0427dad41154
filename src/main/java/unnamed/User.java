package unnamed;

/**
 * A user of the server, known by id.
 */
public class User extends UserSession {
    /** Whether podcasts are offered to the user. */
    public boolean podcastsEnabled;

    public User() {
    }

    public static User fromId(String id) {
        User user = new User();
        user.id = id == null ? "" : id;
        return user;
    }
}
