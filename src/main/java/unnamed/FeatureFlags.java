package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * The app's feature switches as a whole.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /**
     * Whether the login forms offer signing in with a Google account.
     */
    public static boolean isGooglePlusEnabled() {
        return new FeatureStore().isEnabled(FeatureFlag.GOOGLE_PLUS);
    }

    /**
     * The features that are on for the user now.
     */
    public static Set<FeatureFlag> current() {
        FeatureStore store = new FeatureStore();
        Set<FeatureFlag> enabled = EnumSet.noneOf(FeatureFlag.class);
        for (FeatureFlag feature : FeatureFlag.values()) {
            if (store.isEnabled(feature)) {
                enabled.add(feature);
            }
        }
        return enabled;
    }

    /**
     * Whether the feature that the server numbers with the id is on; ids that the app does not
     * know are off. Feature 2: genres and labels open their mix page ({@link FeatureFlag#GENRE_PAGES}).
     */
    public static boolean isEnabled(long featureId) {
        FeatureFlag feature = featureId == 2L ? FeatureFlag.GENRE_PAGES : null;
        return feature != null && new FeatureStore().isEnabled(feature);
    }

    /**
     * The kinds of ads that the free tier gets (see {@link UserFeatures#isEnabled}).
     */
    public enum AdsFeature {
        INTERSTITIAL
    }

    /**
     * The base URL of the app's web pages (the server's, see the main settings store's server_url
     * entry), to which page paths such as "/en/mobile/appstudio" are added.
     */
    public static String getBaseUrl() {
        return PreferenceStore2.getInstance().getString(NetworkRequest.SERVER_URL_KEY, "");
    }
}
