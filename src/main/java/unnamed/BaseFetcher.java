package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the picture of one model at one size for the image loader: first through the app's own
 * image request ({@link #fetchStream}), then, when that gives nothing and the app is online,
 * through the image loader's URL fetcher. {@link #getId()} is the key the image loader caches the
 * picture under.
 */
public abstract class BaseFetcher<T> implements DataFetcher<InputStream> {
    @Nullable
    private final DataFetcher<InputStream> fallback;
    @NonNull
    private final T model;
    private final int width;
    private final int height;
    @Nullable
    private InputStream stream;
    private volatile boolean cancelled;

    protected BaseFetcher(@Nullable DataFetcher<InputStream> fallback, @NonNull T model, int width, int height) {
        this.fallback = fallback;
        this.model = model;
        this.width = width;
        this.height = height;
    }

    /**
     * The cache key of a picture: its type, its id and the size, so each size is kept apart.
     */
    protected static String buildCacheKey(String id, int type, int width, int height) {
        return type + "/" + id + "/" + width + "x" + height;
    }

    /**
     * Opens the model's picture at the size; null when it can't be had this way.
     */
    @Nullable
    public abstract InputStream fetchStream(@NonNull Object model, int width, int height);

    @Override
    public final InputStream loadData(Priority priority) throws Exception {
        if (cancelled) {
            return null;
        }
        stream = fetchStream(model, width, height);
        if (stream != null) {
            return stream;
        }
        // Offline, only the pictures already in the image loader's cache show.
        if (fallback != null && !ImageUrlBuilder.offLineMode) {
            return fallback.loadData(priority);
        }
        throw new IOException("No picture for " + getId());
    }

    @Override
    public final void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            stream = null;
        }
        if (fallback != null) {
            fallback.cleanup();
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
        if (fallback != null) {
            fallback.cancel();
        }
    }
}
