/*
 * Streams artist artwork, using the model's image id, the constant 1 and the requested size for
 * both the cache key and the image request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public final class ArtistArtFetcher extends BaseFetcher<ArtistModel> {
    private final String cacheKey;

    public ArtistArtFetcher(DataFetcher<InputStream> fetcher, @NonNull ArtistModel model, int width, int height) {
        super(fetcher, model, width, height);
        // The key is computed once here, so every getId call returns the same string.
        cacheKey = buildCacheKey(model.getImageId(), 1, width, height);
    }

    @Nullable
    public final InputStream fetchStream(@NonNull Object o, int width, int height) {
        return ImageStreams.open(ImageRequests.create(1, ((ArtistModel)o).getImageId(), width, height));
    }

    public final String getId() {
        return cacheKey;
    }
}
