/*
 * Glide model loader for ArtistModel values. Each request gets an ArtistArtFetcher, and
 * getCacheKey asks the shared ImageUrlBuilder for a string built from the image id, the constant 1
 * and the size.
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

public final class ArtistArtLoader extends BaseLoader<ArtistModel> {
    public ArtistArtLoader(Context context) {
        super(context);
    }

    public final BaseFetcher createFetcher(DataFetcher fetcher, @NonNull Object o, int width, int height) {
       return new ArtistArtFetcher(fetcher, ((ArtistModel) o), width, height);
    }

    @Nullable
    protected final String getCacheKey(@NonNull Object o, int width, int height) {
        ArtistModel am = (ArtistModel) o;
        // Passing 1 keeps this key aligned with the constant that ArtistArtFetcher uses for the
        // same model.
        return ImageUrlBuilder.getInstance().build(am.getImageId(), 1, width, height);
    }

    public static final class ArtistArtLoaderFactory implements ModelLoaderFactory<ArtistModel, InputStream> {
        public final ModelLoader<ArtistModel, InputStream> build(Context context, GenericLoaderFactory factory) {
            // Each build call makes a new loader that holds only the context, so teardown has
            // nothing to release.
            return new ArtistArtLoader(context);
        }

        public final void teardown() {

        }
    }
}
