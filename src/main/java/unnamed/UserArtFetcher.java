/*
 * Streams artwork for a Genre model, using its getId value, the constant 5 and the requested size
 * for both the cache key and the image request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public final class UserArtFetcher extends BaseFetcher<Genre> {
   private final String cacheKey;

   public UserArtFetcher(DataFetcher<InputStream> dataFetcher, @NonNull Genre genre, int width, int height) {
      super(dataFetcher, genre, width, height);
      // The key is computed once here, so every getId call returns the same string.
      this.cacheKey = buildCacheKey(genre.getId(), 5, width, height);
   }

   @Nullable
   public final InputStream fetchStream(@NonNull Object model, int width, int height) {
      Genre g = (Genre)model;
      return ImageStreams.open(ImageRequests.create(5, g.getId(), width, height));
   }
   
   public final String getId() {
      return this.cacheKey;
   }
}
