package unnamed;

import java.util.Locale;

public final class FeatureFlagHelper {
    private FeatureFlagHelper() {
    }

    /**
     * The settings key under which a feature's on/off state is stored.
     */
    public static String generateSettingKey(FeatureFlag feature) {
        return "feature." + feature.name().toLowerCase(Locale.US);
    }

    /**
     * Download features are the flags named DOWNLOAD...
     */
    public static boolean isDownloadFeatureFlag(FeatureFlag feature) {
        return feature.name().startsWith("DOWNLOAD");
    }
}
