package unnamed;

import android.support.annotation.Nullable;

/**
 * The labels of the three launch buttons that the server's launch information gives; the
 * "launch_information" link applies them (see ConfigurationDeepLink).
 */
public final class ButtonLabelConfig {
    /** The labels last received; null before any arrived. */
    @Nullable
    public volatile ButtonLabelSet labels;
}
