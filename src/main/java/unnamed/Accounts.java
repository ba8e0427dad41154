package unnamed;

import android.support.annotation.NonNull;

/**
 * The accounts the app knows.
 */
public final class Accounts {
    private Accounts() {
    }

    /**
     * Gives the session of the account a page is shown for.
     */
    public static final class UserProvider {
        @NonNull
        public final UserSession session;

        public UserProvider(@NonNull UserSession session) {
            this.session = session;
        }
    }
}
