/*
 * Deep link to the profile switch screen, created only through its builder with the current
 * profile and the profile being switched to. fillIntent copies both pictures, plus the target's id
 * and name, into extras. Both profiles must therefore be non-null by the time the intent is
 * filled.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;

public final class ProfileSwitchDeepLink extends DeepLink {
    Profile currentProfile;
    Profile switchingToProfile;

    public static final class Builder extends DeepLink.Builder<Builder> {
        Profile currentProfile;
        Profile switchingToProfile;

        public Builder(Profile currentProfile, Profile switchingToProfile) {
            this.currentProfile = currentProfile;
            this.switchingToProfile = switchingToProfile;
        }

        @Override
        @NonNull
        public final ProfileSwitchDeepLink build() {
            return new ProfileSwitchDeepLink(this, this.currentProfile, this.switchingToProfile);
        }
    }

    private ProfileSwitchDeepLink(Builder builder, Profile currentProfile, Profile switchingToProfile) {
        super(builder);
        this.currentProfile = currentProfile;
        this.switchingToProfile = switchingToProfile;
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getProfileSwitchActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // The current profile contributes only its picture. The target profile also sends its id
        // and name.
        intent.putExtra("EXTRA_CURRENT_PROFILE_MD5", this.currentProfile.picture);
        intent.putExtra("EXTRA_SWITCHING_TO_PROFILE_MD5", this.switchingToProfile.picture);
        intent.putExtra("EXTRA_SWITCHING_TO_PROFILE_USER_ID", this.switchingToProfile.id);
        intent.putExtra("EXTRA_SWITCHING_TO_PROFILE_USER_NAME", this.switchingToProfile.name);
    }
}
