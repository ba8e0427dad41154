package unnamed;

import android.support.annotation.Nullable;

/**
 * Makes the router that says where the app goes once a flow has ended, such as a sign-in.
 */
public final class RouterFactory {
    private RouterFactory() {
    }

    /**
     * The router of the flow (3: after a sign-in, 4: a phone account's re-login). Every flow that
     * ends with a signed-in user goes to the main screen; a re-login goes to its screen.
     */
    public static Router create(int flow) {
        return new Router(flow);
    }

    /**
     * Picks the link that the flow ends on.
     */
    public static final class Router {
        private final int flow;

        Router(int flow) {
            this.flow = flow;
        }

        /**
         * The link to open now that the flow has ended for the session: the main screen once a
         * user is signed in; none while nobody is.
         */
        @Nullable
        public DeepLink open(AnalyticsContext services, UserSession session) {
            if (!UserSession.isActive(session)) {
                return null;
            }
            if (flow == 4) {
                // The re-login of a phone account: its screen with the server's choices; none
                // when the server gave none.
                ReloginFlow relog = AppConfig.getRelogFlow();
                if (relog == null) {
                    return null;
                }
                RelogConfigDeepLink.RelogConfigDeepLinkBuilder builder =
                        new RelogConfigDeepLink.RelogConfigDeepLinkBuilder(ThemeData.RELOG);
                builder.relogConfiguration = relog;
                return builder.build();
            }
            return new HomeDeepLink.Builder().build();
        }
    }
}
