/*
 * Fetches playlist artwork from a file under the app cache directory, named by the playlist's
 * local path. If that fails, it falls back to a remote image request built from the playlist's
 * type, image id and size. The cache key is fixed in the constructor from the sanitized local path
 * (or the image id when that is empty), plus type and size.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ImageFileFetcher extends BaseFetcher<Playlist> {

   private static final String TAG = ImageFileFetcher.class.getSimpleName();

   private final String cacheKey;

   public ImageFileFetcher(DataFetcher<InputStream> dataFetcher, @NonNull Playlist imageSource, int width, int height) {
      super(dataFetcher, imageSource, width, height);
      String key = FileUtils.sanitizeName(imageSource.getLocalPath());
      // isEmpty also covers a null result from sanitizeName.
      if(TextUtils.isEmpty(key)) {
         key = imageSource.getImageId();
      }

      this.cacheKey = buildCacheKey(key, imageSource.type, width, height);
   }

   // Prefers the locally cached file and falls back to the remote image stream.
   @Nullable
   private static InputStream openLocalFile(@NonNull Playlist playlist, int defaultWidth, int defaultHeight) {
      InputStream stream = null;
      File cacheDir = FileUtils.ensureDirectory(ActivityLauncher.getCacheDirectory());
      String localPath = playlist.getLocalPath();
      File file = FileUtils.resolveFile(cacheDir, localPath);
      if(file != null) {
         try {
            stream = new FileInputStream(file);
         } catch(FileNotFoundException e) {
            // A missing file is logged and the stream is left null, so the remote request below
            // still runs and the load does not fail.
            Log2.logError();
         }
      }

      if(stream == null) {
         // This branch is also reached when resolveFile returns null.
         stream = ImageStreams.open(ImageRequests.create(playlist.type, playlist.getImageId(), defaultWidth, defaultHeight));
      }

      return stream;
   }

   @Nullable
   public final InputStream fetchStream(@NonNull Object model, int defaultWidth, int defaultHeight) {
      return openLocalFile((Playlist)model, defaultWidth, defaultHeight);
   }

   public String getId() {
      return this.cacheKey;
   }
}
