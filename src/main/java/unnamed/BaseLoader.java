package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * Image-loader model loader of one of the app's picture models (album, artist, show, episode,
 * genre, playlist), registered by {@link ImageLoaderModule}. The model's fetcher reads the picture
 * through the app's own image requests; the image loader's URL fetcher for the picture's address
 * is handed to it as the fallback.
 */
public abstract class BaseLoader<T> implements StreamModelLoader<T> {
    @Nullable
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    protected BaseLoader(Context context) {
        this.urlLoader = Glide.buildModelLoader(GlideUrl.class, InputStream.class, context);
    }

    /**
     * The fetcher of the model's picture at the size; fetcher is the URL fetcher of the picture's
     * address, null when the model has none.
     */
    public abstract BaseFetcher createFetcher(DataFetcher fetcher, @NonNull Object model, int width, int height);

    /**
     * The address of the model's picture at the size; null or empty when it has none.
     */
    @Nullable
    protected abstract String getCacheKey(@NonNull Object model, int width, int height);

    @Nullable
    protected GlideUrl toGlideUrl(@NonNull Object model, int width, int height) {
        String url = getCacheKey(model, width, height);
        return TextUtils.isEmpty(url) ? null : new GlideUrl(url);
    }

    @Override
    public final DataFetcher<InputStream> getResourceFetcher(T model, int width, int height) {
        GlideUrl url = toGlideUrl(model, width, height);
        DataFetcher<InputStream> fetcher = null;
        if (url != null && urlLoader != null) {
            fetcher = urlLoader.getResourceFetcher(url, width, height);
        }
        return createFetcher(fetcher, model, width, height);
    }
}
