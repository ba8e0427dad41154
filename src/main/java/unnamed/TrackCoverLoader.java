package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads the cover of a track's album for the image loader; registered by
 * {@link ImageLoaderModule}. A track without a cover address fails to load, which shows the
 * error picture.
 */
final class TrackCoverLoader extends BaseGlideUrlLoader<Track2> {
    TrackCoverLoader(Context context) {
        super(context);
    }

    @Override
    protected final String getUrl(Track2 track, int width, int height) {
        return track.coverUrl;
    }

    static final class Factory implements ModelLoaderFactory<Track2, InputStream> {
        @Override
        public final ModelLoader<Track2, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new TrackCoverLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }
}
