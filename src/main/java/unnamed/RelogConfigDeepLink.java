/*
 * Deep link that opens the relog configuration screen with a theme configuration and an optional
 * relogin flow from its builder. The theme's style resource decides the launch flags. The builder
 * logs a warning when theme 1 has no relogin flow, but still builds the link.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;

public final class RelogConfigDeepLink extends DeepLink {
    private final ThemeData configuration;
    private final ReloginFlow relogConfiguration;

    public RelogConfigDeepLink(@NonNull RelogConfigDeepLinkBuilder builder) {
        this.configuration = builder.configuration;
        this.relogConfiguration = builder.relogConfiguration;
    }

    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.relogConfigActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // The configuration is always written; the relogin flow is added only when present.
        intent.putExtra("configuration", this.configuration);
        if (this.relogConfiguration != null) {
            intent.putExtra("relogConfiguration", this.relogConfiguration);
        }
    }

    @Override
    protected final int getIntentFlags(Intent intent) {
        // Only one specific style resource gets the fixed flag value, and every other style gets
        // 0. configuration must be non-null here.
        return this.configuration.styleRes == 2131493016 ? 32768 : 0;
    }

    public static final class RelogConfigDeepLinkBuilder {
        ThemeData configuration;
        public ReloginFlow relogConfiguration;

        public RelogConfigDeepLinkBuilder(@NonNull ThemeData themeDate) {
            this.configuration = themeDate;
        }

        public final RelogConfigDeepLink build() {
            if (this.configuration.themeId == 1 && this.relogConfiguration == null) {
                Log2.warn();
            }

            return new RelogConfigDeepLink(this);
        }
    }
}
