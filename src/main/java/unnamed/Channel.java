package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A channel of the content pages (a genre or mood page): its id, title and the id of its picture.
 */
public class Channel {
    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @Nullable
    public final String picture;

    public Channel(@NonNull String id, @NonNull String title, @Nullable String picture) {
        this.id = id;
        this.title = title;
        this.picture = picture;
    }
}
