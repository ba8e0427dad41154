package unnamed;

import android.support.annotation.Nullable;

/**
 * Names a picture on the server: its type and its id (see {@link ImageUrlBuilder}).
 */
public interface ImageSource {
    int getImageType();

    @Nullable
    String getImageId();
}
