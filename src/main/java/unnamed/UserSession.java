package unnamed;

import android.text.TextUtils;

/**
 * The signed-in user. Before sign-in, and after sign-out, the id is empty.
 */
public class UserSession {
    public String id = "";

    public final String getId() {
        return id;
    }

    /**
     * A session is active while a user is signed in with it.
     */
    public static boolean isActive(UserSession session) {
        return session != null && !TextUtils.isEmpty(session.id);
    }
}
