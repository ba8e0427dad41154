/*
 * Glide loader for Playlist values. A single string serves as both the cache key and the GlideUrl
 * source: the built image URL, or the sanitized local path when the builder yields nothing. The
 * bytes come from an ImageFileFetcher, which tries the local cache file before the remote request.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class ImageUrlLoader extends BaseLoader<Playlist> {

   private static final String TAG = ImageUrlLoader.class.getSimpleName();

   public ImageUrlLoader(Context context) {
      super(context);
   }

   @Nullable
   private static String resolveUrl(@NonNull Playlist playlist, int defaultWidth, int defaultHeight) {
      ImageUrlBuilder builder = ImageUrlBuilder.getInstance();
      String imgId = playlist.getImageId();
      int imgType = playlist.type;
      String url = builder.build(imgId, imgType, defaultWidth, defaultHeight);
      // This key prefers the built URL, whereas ImageFileFetcher's own key prefers the local path.
      if(TextUtils.isEmpty(url)) {
         url = FileUtils.sanitizeName(playlist.getLocalPath());
      }

      return url;
   }

   public final BaseFetcher createFetcher(DataFetcher dataFetcher, @NonNull Object model, int width, int height) {
      return new ImageFileFetcher(dataFetcher, (Playlist)model, width, height);
   }

   @Nullable
   protected final String getCacheKey(@NonNull Object model, int width, int height) {
      return resolveUrl((Playlist)model, width, height);
   }

   @Nullable
   protected final GlideUrl toGlideUrl(@NonNull Object model, int width, int height) {
      String url = resolveUrl((Playlist)model, width, height);
      GlideUrl glideUrl = null;
      // A null or empty string yields a null GlideUrl instead of reaching the GlideUrl
      // constructor.
      if(!TextUtils.isEmpty(url)) {
         glideUrl = new GlideUrl(url);
      }
      return glideUrl;
   }

   public static final class ImageUrlLoaderFactory implements ModelLoaderFactory<Playlist, InputStream> {

      public final ModelLoader<Playlist, InputStream> build(Context context, GenericLoaderFactory factory) {
         // Each build call makes a new loader, so teardown has nothing to release.
         return new ImageUrlLoader(context);
      }

      public final void teardown() {
      }
   }
}
