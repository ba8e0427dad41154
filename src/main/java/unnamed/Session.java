package unnamed;

import android.support.annotation.NonNull;

/**
 * The session a page is shown in: the signed-in user.
 */
public final class Session {
    @NonNull
    public final User user;

    public Session(@NonNull User user) {
        this.user = user;
    }
}
