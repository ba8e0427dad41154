/*
 * Deep link to the settings screen that tells it which page to show. A non-zero page from the
 * builder is used as is. Otherwise pageFromSection derives the page from the page id, and that
 * same mapping sends the labs section to a separate screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class SettingsDeepLink extends DeepLink {
    private int page = 0;

    SettingsDeepLink() {
    }

    SettingsDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private SettingsDeepLink(Builder builder) {
        super(builder);
        this.page = builder.page;
    }

    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        // Routing uses only the page id, never the builder's page. So a builder page of 12 with no
        // page id still opens the settings screen.
        switch (pageFromSection(this.pageId)) {
            case 12:
                return activityRegistry.getLabsActivity();
            default:
                return activityRegistry.getSettingsActivity();
        }
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // For example, page 0 with pageId "account" sends page 2, and an unknown or null page id
        // sends 0.
        int page = this.page != 0 ? this.page : pageFromSection(this.pageId);
        intent.putExtra("page", page);
    }

    private static int pageFromSection(@Nullable String pageId) {
        if (pageId != null) {
            switch (pageId) {
                case "account":
                    return 2;
                case "play_audio_settings":
                    return 11;
                case "link_email":
                    return 15;
                case "labs":
                    return 12;
                case "help":
                    return com.deezer.android.ui.activity.SettingsListActivity.PAGE_HELP;
                default:
                    break;
            }
        }
        return 0;
    }

    public static final class Builder extends DeepLink.Builder {
        public int page;

        @Override
        @NonNull
        public final SettingsDeepLink build() {
            return new SettingsDeepLink(this);
        }
    }
}
