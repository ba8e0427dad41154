/*
 * Builds a link that opens a user's profile on its "loved" sub-page in the content screen, marking
 * in the intent whether that user is the signed-in one.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Opens the page of a user's favourite tracks: the "loved" sub-page of the user's profile.
 */
public final class ProfilePageDeepLink extends DeepLink {
    private ProfilePageDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getContentActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // TextUtils.equals is true when both ids are null, so a missing signed-in id and a missing
        // content id count as the current user.
        intent.putExtra("is_current_user", TextUtils.equals(AppConfig.getUserId(), contentId));
    }

    @Override
    protected final String getContentType() {
        return "profile";
    }

    public static final class Builder extends DeepLink.Builder<Builder> {
        public Builder(@NonNull String userId) {
            super(userId);
            // Set here, so every link this builder makes opens the "loved" sub-page unless it is
            // changed before build.
            setSubPage("loved");
        }

        @NonNull
        @Override
        public final ProfilePageDeepLink build() {
            return new ProfilePageDeepLink(this);
        }
    }
}
