/*
 * Streams playlist artwork for an ImageRef, using its id field, the constant 6 and the requested
 * size for both the cache key and the image request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public final class PlaylistArtFetcher extends BaseFetcher<ImageRef> {
   private final String cacheKey;

   public PlaylistArtFetcher(DataFetcher<InputStream> dataFetcher, ImageRef imageRef, int width, int height) {
      super(dataFetcher, imageRef, width, height);
      // The key is computed once here, so every getId call returns the same string.
      this.cacheKey = buildCacheKey(imageRef.id, 6, width, height);
   }

   @Nullable
   public final InputStream fetchStream(@NonNull Object input, int width, int height) {
      ImageRef imageRef = (ImageRef)input;
      return ImageStreams.open(ImageRequests.create(6, imageRef.id, width, height));
   }

   public final String getId() {
      return this.cacheKey;
   }
}
