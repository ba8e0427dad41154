/*
 * Glide model loader for ImageRef values. Each request gets a PlaylistArtFetcher, while
 * getCacheKey uses a different ImageUrlBuilder overload that takes a fixed string, 0, an image
 * source and the size.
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

public final class PlaylistArtLoader extends BaseLoader<ImageRef> {

   public PlaylistArtLoader(Context context) {
      super(context);
   }

   @Nullable
   public final BaseFetcher createFetcher(DataFetcher fetcher, @NonNull Object model, int width, int height) {
      return new PlaylistArtFetcher(fetcher, (ImageRef)model, width, height);
   }

   @Nullable
   protected final String getCacheKey(@NonNull Object model, int width, int height) {
      final ImageRef imgRef = (ImageRef)model;
      // The anonymous ImageSource reports the ref's id and type 6, the same pair the fetcher
      // requests, so the key follows the id and constant behind the fetched stream.
      return ImageUrlBuilder.getInstance().build("-none-100-0-0.png", 0, new ImageSource() {
         private final ImageRef imageRef = imgRef;

         @Nullable
         public final String getImageId() {
            return this.imageRef.id;
         }
         public final int getImageType() {
            return 6;
         }
      }, width, height);
   }

   public static final class PlaylistArtLoaderFactory implements ModelLoaderFactory<ImageRef, InputStream> {
      public final ModelLoader<ImageRef, InputStream> build(Context context, GenericLoaderFactory factory) {
         // Each build call makes a new loader, so teardown has nothing to release.
         return new PlaylistArtLoader(context);
      }
      public final void teardown() {
      }
   }
   
}
