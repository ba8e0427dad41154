/*
 * Deep link to a user profile, either the current user's own profile or another user's profile
 * named by content id. The URI constructor reads the path: a second segment of me or downloaded
 * marks the link as the own profile, and a third segment picks a sub page. The own-profile flag
 * and the sub page then decide the target screen and the intent extras. With autoplay set, the
 * link plays the profile's content directly instead of opening a screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

public final class ProfileDeepLink extends DeepLink {
    /**
     * Set only by the URI constructor. Links made by the builder keep false, even when built with
     * the current user's id.
     */
    private boolean isOwnProfile;

    public static final class Builder extends DeepLink.Builder<Builder> {

        public Builder(String profileId) {
            super(profileId);
        }

        public Builder () {
            // Uses the current user's id as the content id but leaves the own-profile flag off, so
            // the link takes the other-user path.
            this(AppConfig.getUserId());
        }

        @Override
        @NonNull
        public final ProfileDeepLink build() {
            return new ProfileDeepLink(this);
        }
    }

    ProfileDeepLink(@NonNull Uri uri) {
        super(uri);
        List<String> segments = uri.getPathSegments();
        if (segments != null) {
            if (segments.size() > 1) {
                String pathElement = (String) segments.get(1);
                if (!TextUtils.isEmpty(pathElement)) {
                    switch (pathElement) {
                        case "me"        :
                            this.isOwnProfile = true;
                            break;
                        case "downloaded":
                            this.isOwnProfile = true;
                            this.subPage = "downloaded";
                            break;
                    }
                }
            }
            // A third segment, "albums", "playlists" (the address that the playlists list gives
            // itself, PlaylistFragment3) or "history", overrides any sub page set earlier.
            if (segments.size() > 2) {
                String pathElement2 = (String) segments.get(2);
                if (!TextUtils.isEmpty(pathElement2)) {
                    switch (pathElement2) {
                        case "albums" :
                            this.subPage = "albums";
                            break;
                        case "playlists":
                            this.subPage = "playlists";
                            break;
                        case "history":
                            this.subPage = "history";
                            break;
                    }
                }
            }
            // Own-profile links need no content id in the URI, so the content id check runs only
            // for other users.
            if (!this.isOwnProfile)
            {
                checkContentId();
            }
        }
    }

    /**
     * Constructor, from builder
     */
    protected ProfileDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        // The order matters because a sub page wins over the own-profile case. For example, the
        // segments ?, me, playlists open the content screen, not the main one.
        if (hasSubPage()) {
            return registry.getContentActivity();
        } else if (this.isOwnProfile) {
            return registry.getMainActivity();
        } else {
            return registry.getProfileActivity();
        }
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry)
    {
        // With autoplay, no screen opens. The own profile plays the current user's id, and if no
        // request can be built the link does nothing.
        if (autoplay) {
            String id;
            if (this.isOwnProfile) {
                id = AppConfig.getUserId();
            } else {
                id = contentId;
            }
            PlayRequest request = PlayRequestFactory.create(id, getPlaybackSource(), origin, false, false);
            if (request != null) {
                PlayerManager.getInstance().load(request);
                return;
            }
            return;
        }
        super.open(context, registry);
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // For the own profile with a sub page, the current user's id is sent as contentId. Without
        // a sub page, tab 1 is selected instead.
        if (this.isOwnProfile) {
            if (hasSubPage()) {
                intent.putExtra("contentId", AppConfig.getUserId());
            } else {
                intent.putExtra("tab", 1);
            }
        }
        // Runs after super.fillIntent and the branch above, so it compares against whatever
        // contentId extra has been set by that point.
        intent.putExtra("is_current_user", TextUtils.equals(AppConfig.getUserId(), intent.getStringExtra("contentId")));
    }

    @Override
    public final boolean requiresNetwork() {
        return this.autoplay;
    }

    @Override
    @Nullable
    protected final String getContentType() {
        return "profile";
    }

    @Override
    @NonNull
    final PlayScope getDefaultSource() {
        return PlayScope.PROFILE;
    }
}
