/*
 * Glide model loader for AlbumModel values. Each request gets an AlbumArtFetcher, and getCacheKey
 * asks the shared ImageUrlBuilder for a string built from the image id, the constant 0 and the
 * size, the same inputs the fetcher uses.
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

public final class AlbumArtLoader extends BaseLoader<AlbumModel> {

   public AlbumArtLoader(Context context) {
      super(context);
   }

   public final BaseFetcher createFetcher(DataFetcher fetcher, @NonNull Object model, int width, int height) {
      // The cast relies on Glide passing only AlbumModel here, as the factory's type parameters
      // declare.
      return new AlbumArtFetcher(fetcher, (AlbumModel)model, width, height);
   }

   @Nullable
   protected final String getCacheKey(@NonNull Object model, int width, int height) {
      AlbumModel am = (AlbumModel)model;
      return ImageUrlBuilder.getInstance().build(am.getImageId(), 0, width, height);
   }

   public static final class AlbumArtLoaderFactory implements ModelLoaderFactory<AlbumModel, InputStream> {
      /**
       * Each build call makes a new loader that holds only the context, so teardown has nothing to
       * release.
       */
      public final ModelLoader<AlbumModel, InputStream> build(Context context, GenericLoaderFactory factory) {
         return new AlbumArtLoader(context);
      }

      public final void teardown() {
      }
   }

}
