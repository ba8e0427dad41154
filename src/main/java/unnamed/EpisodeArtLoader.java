/*
 * Glide model loader for Episode values. Each request gets an EpisodeArtFetcher, and getCacheKey
 * asks the shared ImageUrlBuilder for a string built from the episode id, the constant 3 and the
 * size.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public final class EpisodeArtLoader extends BaseLoader<Episode> {

   public EpisodeArtLoader(Context context) {
      super(context);
   }

   public final BaseFetcher createFetcher(DataFetcher dataFetcher, @NonNull Object model, int defaultWidth, int defaultHeight) {
      return new EpisodeArtFetcher(dataFetcher, (Episode)model, defaultWidth, defaultHeight);
   }

   @Nullable
   protected final String getCacheKey(@NonNull Object model, int width, int height) {
      Episode episode = (Episode)model;
      // This uses the same constant 3 as EpisodeArtFetcher and ShowArtLoader, so equal ids and
      // sizes pass identical arguments to the builder.
      return ImageUrlBuilder.getInstance().build(episode.id, 3, width, height);
   }

   public static final class EpisodeArtLoaderFactory implements ModelLoaderFactory<Episode, InputStream> {

      public final ModelLoader<Episode, InputStream> build(Context context, GenericLoaderFactory factory) {
         // Each build call makes a new loader, so teardown has nothing to release.
         return new EpisodeArtLoader(context);
      }

      public final void teardown() {
      }
   }
}
