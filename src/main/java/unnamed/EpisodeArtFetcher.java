/*
 * Streams episode artwork, using the episode's id field, the constant 3 and the requested size for
 * both the cache key and the image request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public final class EpisodeArtFetcher extends BaseFetcher<Episode> {
   private final String cacheKey;

   public EpisodeArtFetcher(DataFetcher<InputStream> dataFetcher, @NonNull Episode episode, int defaultWidth, int defaultHeight) {
      super(dataFetcher, episode, defaultWidth, defaultHeight);
      // The key is computed once here. ShowArtFetcher passes the same constant 3, so a show and an
      // episode that share an id give identical inputs.
      this.cacheKey = buildCacheKey(episode.id, 3, defaultWidth, defaultHeight);
   }

   @Nullable
   public final InputStream fetchStream(@NonNull Object model, int defaultWidth, int defaultHeight) {
      Episode episode = (Episode)model;
      return ImageStreams.open(ImageRequests.create(3, episode.id, defaultWidth, defaultHeight));
   }

   public final String getId() {
      return this.cacheKey;
   }
}
