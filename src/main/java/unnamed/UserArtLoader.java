/*
 * Glide model loader for Genre values. Each request gets a UserArtFetcher, and getCacheKey asks
 * the shared ImageUrlBuilder for a string built from the genre id, the constant 5 and the size.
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

public final class UserArtLoader extends BaseLoader<Genre> {

   public UserArtLoader(Context context) {
      super(context);
   }

   public final BaseFetcher createFetcher(DataFetcher dataFetcher, @NonNull Object model, int width, int height) {
      return new UserArtFetcher(dataFetcher, (Genre)model, width, height);
   }

   @Nullable
   protected final String getCacheKey(@NonNull Object model, int width, int height) {
      Genre genre = (Genre)model;
      // This uses the same constant 5 as UserArtFetcher, so the key follows the inputs of the
      // fetched stream.
      return ImageUrlBuilder.getInstance().build(genre.getId(), 5, width, height);
   }

   public static final class UserArtLoaderFactory implements ModelLoaderFactory<Genre, InputStream> {

      public final ModelLoader<Genre, InputStream> build(Context context, GenericLoaderFactory factory) {
         // Each build call makes a new loader, so teardown has nothing to release.
         return new UserArtLoader(context);
      }

      public final void teardown() {
      }
   }
}
