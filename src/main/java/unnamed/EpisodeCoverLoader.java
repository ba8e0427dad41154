package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads the picture of an episode for the image loader, at the size asked; registered by
 * {@link ImageLoaderModule}. A picture that can't be loaded shows the error picture.
 */
final class EpisodeCoverLoader extends BaseGlideUrlLoader<Episode> {
    EpisodeCoverLoader(Context context) {
        super(context);
    }

    @Override
    protected final String getUrl(Episode episode, int width, int height) {
        return ImageUrlBuilder.getInstance().build(episode.id, 3, width, height);
    }

    static final class Factory implements ModelLoaderFactory<Episode, InputStream> {
        @Override
        public final ModelLoader<Episode, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new EpisodeCoverLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }
}
