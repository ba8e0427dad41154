/*
 * Callbacks for a profile flow: skip, finish, a profile update that may be null, or an error.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ProfileCallback extends Subscription {
    void onSkip();

    void onFinish();

    void onProfileUpdate(@Nullable ProfileUpdate profileUpdate);

    void onProfileError(ProfileError profileError);
}
