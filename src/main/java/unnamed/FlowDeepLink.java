/*
 * Deep link that opens the flow activity, built from a URI or through Builder; both paths start
 * with flag 2, the bit the autoplay parameter also sets. open logs an analytics event for silent
 * links and reports the shortcut use before the base open runs. fillIntent picks tab 4 when
 * AppSettings has flow enabled and tab 0 otherwise, and adds alarm-clock mode when bit 16 is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class FlowDeepLink extends DeepLink {

    @NonNull
    private final AppSettings flowConfig;

    FlowDeepLink(@NonNull Uri uri, @NonNull AppSettings settings) {
        super(uri);
        flowConfig = settings;
        // The URI path adds bit 2 here, and the Builder path sets the same value in create.
        addFlag(2);
    }

    private FlowDeepLink(Builder builder) {
        super(builder);
        flowConfig = builder.flowConfig;
    }

    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getFlowActivity();
    }

    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        if (isSilent()) {
            AnalyticsContext.getTracker().track("m_widget_flow_clic");
        }
        ShortcutReporter.reportShortcutUsed2(context, "flow");
        super.open(context, registry);
    }

    protected final void fillIntent(@NonNull Intent intent) {
        boolean openShortcut = true;
        super.fillIntent(intent);
        intent.putExtra("tab", flowConfig.isFlowEnabled() ? 4 : 0);
        // Bit 16 is the one the alarm_mode parameter sets: flags of 18 include it, flags of 2 do
        // not.
        if ((flags & 16) != 16) {
            openShortcut = false;
        }
        if (openShortcut) {
            intent.putExtra("alarm_clock_mode", true);
        }
    }

    /**
     * Returns the same fixed flag value whatever intent is passed.
     */
    protected final int getIntentFlags(Intent intent) {
        return 67108864;
    }

    public static final class Builder extends DeepLink.Builder<Builder> {

        @NonNull
        final AppSettings flowConfig;

        private Builder(@NonNull AppSettings settings) {
            flowConfig = settings;
        }

        public static Builder create(@NonNull AppSettings appSettings) {
            Builder builder = new Builder(appSettings);
            builder.flags = 2;
            return builder;
        }

        @NonNull
        public final FlowDeepLink build() {
            return new FlowDeepLink(this);
        }
    }

    /**
     * Builds a link URL whose path starts with the flow segment.
     */
    public static final class DefaultFlowBuilder extends DeepLink.UrlBuilder<DefaultFlowBuilder> {

        public DefaultFlowBuilder() {
            appendPath("flow");
        }
    }
}
