package unnamed;

/**
 * A user of the server, known by id.
 */
public class User extends UserSession {
    /** Whether podcasts are offered to the user. */
    public boolean podcastsEnabled;

    /** The session's values (see {@link UserSession#create}); null or 0 when the session did not get them. */
    public String accountId;
    public String locale;
    public int connectionType;
    public String country;
    public String token;
    public String email;
    public String password;

    public User() {
    }

    public static User fromId(String id) {
        User user = new User();
        user.id = id == null ? "" : id;
        return user;
    }
}
