package unnamed;

import android.support.annotation.NonNull;

/**
 * The album that an event's content is ({@link HypermediaObject#getContent()}), as the app knows it.
 */
public final class AlbumMapper {
    private AlbumMapper() {
    }

    @NonNull
    public static AlbumModel from(@NonNull Object content) {
        return content instanceof AlbumModel ? (AlbumModel) content : AnalyticsContext.get().library.album(String.valueOf(content));
    }
}
