package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A channel (a genre or mood page) as its row shows it: its title, the id of its picture, and the
 * id of its link.
 */
public final class ChannelModel {
    @NonNull
    public final String title;
    @Nullable
    public final String picture;
    public final int id;

    public ChannelModel(@NonNull String title, @Nullable String picture, int id) {
        this.title = title;
        this.picture = picture;
        this.id = id;
    }
}
