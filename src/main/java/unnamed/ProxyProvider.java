package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Hands out the app's local proxy of the tracks' files ({@link ProxyServer}), until it is shut
 * down.
 */
public final class ProxyProvider {
    private static ProxyProvider instance;

    @Nullable
    private ProxyServer server;

    private ProxyProvider(@NonNull ProxyServer server) {
        this.server = server;
    }

    public static synchronized ProxyProvider create(@NonNull Context context) {
        if (instance == null) {
            instance = new ProxyProvider(new ProxyServer(CacheStorage.create(context)));
        }
        return instance;
    }

    /** The running proxy; none once it was shut down. */
    @Nullable
    public final synchronized ProxyServer getProxyServer() {
        if (server != null && server.executor.isShutdown()) {
            server = null;
        }
        return server;
    }
}
