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
        // Pictures of the server's content, by picture type: album 0, artist 1, show and episode 3,
        // genre 5, playlist 6 (a playlist's picture kept on the device comes first).
        glide.register(AlbumModel.class, InputStream.class, new AlbumArtLoader.AlbumArtLoaderFactory());
        glide.register(ArtistModel.class, InputStream.class, new ArtistArtLoader.ArtistArtLoaderFactory());
        glide.register(ShowModel.class, InputStream.class, new ShowArtLoader.ShowArtLoaderFactory());
        glide.register(Episode.class, InputStream.class, new EpisodeArtLoader.EpisodeArtLoaderFactory());
        glide.register(Genre.class, InputStream.class, new UserArtLoader.UserArtLoaderFactory());
        glide.register(Radio.class, InputStream.class, new RadioCoverLoader.Factory());
        glide.register(Playlist.class, InputStream.class, new ImageUrlLoader.ImageUrlLoaderFactory());
        glide.register(ImageRef.class, InputStream.class, new PlaylistArtLoader.PlaylistArtLoaderFactory());
    }
}
