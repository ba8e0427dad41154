/*
 * Streams album artwork, using the model's image id, the constant 0 and the requested size for
 * both the cache key and the image request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public final class AlbumArtFetcher extends BaseFetcher<AlbumModel> {
   private final String cacheKey;

   public AlbumArtFetcher(DataFetcher<InputStream> dataFetcher, @NonNull AlbumModel model, int width, int height) {
      super(dataFetcher, model, width, height);
      // The key is computed once here, so every getId call returns the same string.
      this.cacheKey = buildCacheKey(model.getImageId(), 0, width, height);
   }

   @Nullable
   public final InputStream fetchStream(@NonNull Object model, int width, int height) {
      return ImageStreams.open(ImageRequests.create(0, ((AlbumModel)model).getImageId(), width, height));
   }

   public final String getId() {
      return this.cacheKey;
   }
}
