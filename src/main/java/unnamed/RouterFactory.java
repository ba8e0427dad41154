package unnamed;

import android.support.annotation.Nullable;

/**
 * Makes the router that says where the app goes once a flow has ended, such as a sign-in.
 */
public final class RouterFactory {
    private RouterFactory() {
    }

    /**
     * The router of the flow (3: after a sign-in). Every flow that ends with a signed-in user
     * goes to the main screen.
     */
    public static Router create(int flow) {
        return new Router();
    }

    /**
     * Picks the link that the flow ends on.
     */
    public static final class Router {
        /**
         * The link to open now that the flow has ended for the session: the main screen once a
         * user is signed in; none while nobody is.
         */
        @Nullable
        public DeepLink open(AnalyticsContext services, UserSession session) {
            if (!UserSession.isActive(session)) {
                return null;
            }
            return new HomeDeepLink.Builder().build();
        }
    }
}
