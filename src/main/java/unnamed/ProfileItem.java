package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Something a user played, as the user's profile lists it: its kind (album, playlist, artist,
 * radio, episode...), its id and what its row shows.
 */
public final class ProfileItem {
    @NonNull
    public final String type;
    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @Nullable
    public final String subtitle;

    public ProfileItem(@NonNull String type, @NonNull String id, @NonNull String title, @Nullable String subtitle) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }
}
