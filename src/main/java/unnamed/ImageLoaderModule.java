package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Teaches the image loader the app's own picture models. The manifest names this module, so the
 * image loader applies it when it starts.
 */
public final class ImageLoaderModule implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        glide.register(Track2.class, InputStream.class, new TrackCoverLoader.Factory());
        glide.register(CardImageModel.class, InputStream.class, new CardImageModel.LoaderFactory());
        glide.register(Playlist.class, InputStream.class, new PlaylistCoverLoader.Factory());
        glide.register(Episode.class, InputStream.class, new EpisodeCoverLoader.Factory());
    }
}
