/*
 * Glide model loader for ShowModel values. Each request gets a ShowArtFetcher, and getCacheKey
 * asks the shared ImageUrlBuilder for a string built from the show id, the constant 3 and the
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

public final class ShowArtLoader extends BaseLoader<ShowModel> {

   public ShowArtLoader(Context context) {
      super(context);
   }

   public final BaseFetcher createFetcher(DataFetcher dataFetcher, @NonNull Object model, int width, int height) {
      return new ShowArtFetcher(dataFetcher, (ShowModel)model, width, height);
   }

   @Nullable
   protected final String getCacheKey(@NonNull Object model, int width, int height) {
      ShowModel showModel = (ShowModel)model;
      // This uses the same constant 3 as ShowArtFetcher, so the key follows the inputs of the
      // stream that is fetched.
      return ImageUrlBuilder.getInstance().build(showModel.id, 3, width, height);
   }

   public static final class ShowArtLoaderFactory implements ModelLoaderFactory<ShowModel, InputStream> {

      public final ModelLoader<ShowModel, InputStream> build(Context context, GenericLoaderFactory factory) {
         // Each build call makes a new loader, so teardown has nothing to release.
         return new ShowArtLoader(context);
      }

      public final void teardown() {
      }
   }
}
