package unnamed;

/**
 * The signed-in user. Before sign-in, and after sign-out, the id is empty.
 */
public class UserSession {
    public String id = "";

    public final String getId() {
        return id;
    }
}
