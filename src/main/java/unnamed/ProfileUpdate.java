/*
 * Carries a name, a status and an optional profile; the one-argument constructor uses status -1
 * and no profile.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class ProfileUpdate {
    @Nullable
    public String name;
    public int status;
    @Nullable
    public UserProfile2 profile;

    public ProfileUpdate(String name) {
        this(name, -1, null);
    }

    public ProfileUpdate(String name, int status, @Nullable UserProfile2 profile) {
        this.status = -1;
        this.name = name;
        this.status = status;
        this.profile = profile;
    }
}
