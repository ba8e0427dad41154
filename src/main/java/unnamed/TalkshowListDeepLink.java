/*
 * Deep link to the talk show list screen, with content type talkshow_list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class TalkshowListDeepLink extends DeepLink {

    public static final class Builder extends DeepLink.Builder<Builder> {
        @Override
        @NonNull
        public final DeepLink build() {
            return new TalkshowListDeepLink(this);
        }
    }

    TalkshowListDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private TalkshowListDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getTalkShowListActivity();
    }

    @Override
    protected final int getIntentFlags(Intent defaultIntent) {
        // Returns the fixed value 67108864 on its own. It replaces the parent's flags instead of
        // ORing into super.getIntentFlags.
        return 67108864;
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "talkshow_list";
    }
}
