package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads a playlist's picture for the image loader; registered by {@link ImageLoaderModule}. A
 * playlist without a picture address fails to load, so its row keeps the placeholder.
 */
final class PlaylistCoverLoader extends BaseGlideUrlLoader<Playlist> {
    PlaylistCoverLoader(Context context) {
        super(context);
    }

    @Override
    protected final String getUrl(Playlist playlist, int width, int height) {
        return playlist.coverUrl;
    }

    static final class Factory implements ModelLoaderFactory<Playlist, InputStream> {
        @Override
        public final ModelLoader<Playlist, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new PlaylistCoverLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }
}
