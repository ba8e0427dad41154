package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local proxy of the tracks' files: it fetches an address's file into the offline cache
 * ({@link CacheStorage}) on its own thread and hands out the kept file in its place. No audio
 * engine is part of this build: nothing plays from it.
 */
public final class ProxyServer {
    /** Whether the proxy answers: true from its start until it is shut down. */
    public volatile boolean pinged = true;
    /** The proxy's thread, which fetches the files. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final CacheStorage storage;

    ProxyServer(@NonNull CacheStorage storage) {
        this.storage = storage;
    }

    /** The kept file of the address, or the address itself while it is not kept. */
    @NonNull
    public final String toProxyUrl(@NonNull String url) {
        return storage.isCached(url) ? Uri.fromFile(storage.fileOf(url)).toString() : url;
    }

    /** Stops the proxy: it fetches nothing more. */
    public final void shutdown() {
        pinged = false;
        executor.shutdownNow();
    }

    /** Fetches the address's file into the cache; true when it is kept. */
    public final class UrlTask implements Callable<Boolean> {
        private final String url;

        public UrlTask(@NonNull String url) {
            this.url = url;
        }

        @Override
        public Boolean call() {
            return storage.isCached(url) || storage.cache(url);
        }
    }
}
