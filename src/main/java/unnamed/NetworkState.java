package unnamed;

import android.support.annotation.Nullable;

/**
 * The state of the session's connection to the server (see {@link AppConfig#getNetworkState()}).
 */
public final class NetworkState {
    /**
     * The kind of connection the session uses, one of ConnectionManager's types (TYPE_WIFI,
     * TYPE_MOBILE, TYPE_NONE); 0 until it is known.
     */
    public volatile int connectionType;

    /**
     * The page that the server asked the app to show once the session is set up again (after a
     * registration with payment, for example); null when there is none.
     */
    @Nullable
    public volatile String redirectUrl;

    /** Whether the device is on a network now. */
    public final boolean isConnected() {
        return ConnectionManager.isOnline();
    }

    /** Whether the network the device is on now may cost (a mobile network). */
    public final boolean isMetered() {
        return ConnectionManager.getConnectionType(true, true) == ConnectionManager.TYPE_MOBILE;
    }

    /** Whether the app is kept offline (the user's offline mode). */
    public static boolean isOffline() {
        return AnalyticsContext.getInstance().settings.offlineSettings.isEnabled();
    }

    /**
     * Whether the device is on a network: at once, then each time the device's connection
     * changes, until the subscription ends.
     */
    public final fms<Boolean> observe() {
        return fms.wrap(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Boolean> emitter) {
                final android.content.Context context = deezer.android.app.DZMidlet.instance;
                final android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context received, android.content.Intent intent) {
                        emitter.onNext(isConnected());
                    }
                };
                context.registerReceiver(receiver, new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
                emitter.setCancellable(new io.reactivex.functions.Cancellable() {
                    @Override
                    public void cancel() {
                        context.unregisterReceiver(receiver);
                    }
                });
                emitter.onNext(isConnected());
            }
        }));
    }
}
