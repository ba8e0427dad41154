/*
 * Deep link that starts no screen of its own. When opened, it reads the button label set from the
 * global app container and applies the three labels together only if all are present. The settings
 * and options from the builder are stored alongside.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class ConfigurationDeepLink extends DeepLink {
    @NonNull
    private ConfigurationSettings settings;
    @NonNull
    private ConfigurationOptions options;

    public ConfigurationDeepLink() {
        this(new ConfigurationDeepLinkBuilder());
    }

    public ConfigurationDeepLink(ConfigurationDeepLinkBuilder builder) {
        super(builder);
        this.settings = builder.settings;
        this.options = builder.options;
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        // The label source is the global app container, not this link's settings or options.
        AppContainer container = AnalyticsContext.getAppContainer();
        ButtonLabelSet info = container.buttonLabelConfig.labels;

        if (info != null) {
            int valid;
            // All three labels must be non-empty. If any one is null or empty, valid stays 0 and
            // nothing is applied, so labels are never partly updated.
            if (!TextUtils.isEmpty(info.getFirst()) && !TextUtils.isEmpty(info.getSecond()) && !TextUtils.isEmpty(info.getThird())) {
                valid = 1;
            } else {
                valid = 0;
            }

            if (valid != 0) {
                ButtonLabels.set(info.getFirst(), info.getSecond(), info.getThird());
            }
        }
    }

    public static final class ConfigurationDeepLinkBuilder extends Builder {
        @NonNull
        ConfigurationSettings settings;
        @NonNull
        ConfigurationOptions options;

        /**
         * Private, so outside callers get new default settings and options through the no-argument
         * constructor.
         */
        private ConfigurationDeepLinkBuilder(@NonNull ConfigurationSettings settings, @NonNull ConfigurationOptions options) {
            this.settings = settings;
            this.options = options;
        }

        public ConfigurationDeepLinkBuilder() {
            this(new ConfigurationSettings(), new ConfigurationOptions());
        }

        @Override
        @NonNull
        public final DeepLink build() {
            return new ConfigurationDeepLink(this);
        }
    }
}
