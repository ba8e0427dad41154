/*
 * Streams show artwork, using the model's id field, the constant 3 and the requested size for both
 * the cache key and the image request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public final class ShowArtFetcher extends BaseFetcher<ShowModel> {
   private final String cacheKey;

   public ShowArtFetcher(DataFetcher<InputStream> dataFetcher, @NonNull ShowModel model, int defaultWidth, int defaultHeight) {
      super(dataFetcher, model, defaultWidth, defaultHeight);
      // EpisodeArtFetcher passes the same constant 3, so a show and an episode that share an id
      // give identical inputs.
      this.cacheKey = buildCacheKey(model.id, 3, defaultWidth, defaultHeight);
   }

   @Nullable
   public final InputStream fetchStream(@NonNull Object model, int defaultWidth, int defaultHeight) {
      return ImageStreams.open(ImageRequests.create(3, ((ShowModel)model).id, defaultWidth, defaultHeight));
   }

   public final String getId() {
      return this.cacheKey;
   }
}
