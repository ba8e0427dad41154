package unnamed;

/**
 * Another user, as the user's friends list it: the user's id and name.
 */
public final class UserInfo {
    private final String id;
    public final String name;

    public UserInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }
}
