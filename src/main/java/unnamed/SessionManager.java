package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import javax.inject.Provider;

/**
 * The signed-in user's session services as one object, which {@link SessionHolder} keeps for
 * the parts that reach it statically.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    /** The cache of content fetched for the player. */
    public final Provider<LocalCache> cache = new Provider<LocalCache>() {
        private final LocalCache value = new LocalCache();

        @Override
        public LocalCache get() {
            return value;
        }
    };

    /** The signed-in user's account. */
    public final Session session = new Session();

    /** The session services of the app that the context belongs to. */
    @NonNull
    public static SessionManager from(@NonNull Context context) {
        return INSTANCE;
    }

    /** Loads the signed-in user's data again, after a change of the account. */
    public final void refresh() {
        AppComponents.getSession(deezer.android.app.DZMidlet.appContext).getTask().start();
    }

    /** The signed-in user's account and what its offer allows. */
    public static final class Session {
        /** What the offer allows decides the actions that the menus offer. */
        public final OfferAccess getMenuConfig() {
            return getAccount().offer;
        }

        public final Account getAccount() {
            return new Account(AppComponents.getPreferences(deezer.android.app.DZMidlet.appContext).getDataStore().getAccess());
        }
    }

    /** An account: what its offer allows. */
    public static final class Account {
        public final OfferAccess offer;

        Account(OfferAccess offer) {
            this.offer = offer;
        }
    }
}
