package unnamed;

/**
 * A user of the server, known by id.
 */
public class User extends UserSession {
    public User() {
    }

    public static User fromId(String id) {
        User user = new User();
        user.id = id == null ? "" : id;
        return user;
    }
}
