/*
 * Opens URLs in a Custom Tabs browser and manages an optional bound connection used to warm the
 * browser up and prefetch pages. bind resolves a package and binds through CustomTabsConnection.
 * The resulting onClientConnected stores the client, warms it and notifies ReadyListener.
 * getSession lazily creates a session from that client; mayLaunch uses it, and callers can pass it
 * to launch. unbind and onClientDisconnected clear both the client and the session, so getSession
 * returns null until a later bind connects again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import com.deezer.android.ui.chromecustomtabs.customtabsclient.KeepAliveService;

import java.util.List;

public final class CustomTabsLauncher implements CustomTabsListener {
    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;
    public ReadyListener listener;
    private CustomTabsSession session;

    public interface FallbackListener {
        void onFallback(Uri uri);
    }

    public interface ReadyListener {
        void onReady();
    }

    /**
     * Does nothing while the activity is finishing. The KEEP_ALIVE extra carries an Intent naming
     * this app's KeepAliveService class. A null session is allowed, so launching works without
     * binding.
     */
    public static void launch(Activity activity, Uri uri, @Nullable CustomTabsSession session, @ColorInt int colorInt, FallbackListener fallbackListener) {
        if (!ActivityStateUtils.isFinishing(activity)) {
            CustomTabsIntent intent = new CustomTabsIntent.Builder(session).setToolbarColor(colorInt).setShowTitle(true).build();
            intent.intent.putExtra("android.support.customtabs.extra.KEEP_ALIVE", new Intent().setClassName(activity.getPackageName(), KeepAliveService.class.getCanonicalName()));
            launchInternal(activity, intent, uri, fallbackListener);
        }
    }

    /**
     * When PackageResolver returns null, the URI goes to fallbackListener, or is dropped if there
     * is none. Otherwise the intent is pinned to that package before launching.
     */
    private static void launchInternal(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, FallbackListener fallbackListener) {
        String packageName = PackageResolver.findPackage(activity);
        if (packageName == null) {
            if (fallbackListener != null) {
                fallbackListener.onFallback(uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }

    @Override
    public final void onClientConnected(CustomTabsClient customTabsClient) {
        this.client = customTabsClient;
        // Warmup runs on each connect, before ReadyListener fires, so onReady only runs once
        // getSession can return a session.
        this.client.warmup(0);
        if (this.listener != null) {
            this.listener.onReady();
        }
    }

    @Override
    public final void onClientDisconnected() {
        this.session = null;
        this.client = null;
    }

    /**
     * Caches one session per connected client. With no client, the cache is cleared and null is
     * returned. Example: the first call after connect creates a session, and later calls return
     * that same one until disconnect or unbind.
     */
    public final CustomTabsSession getSession() {
        if (this.client == null) {
            this.session = null;
        } else if (this.session == null) {
            this.session = this.client.newSession(null);
        }
        return this.session;
    }

    public final boolean mayLaunch(Uri uri, List<Bundle> list) {
        // getSession is called twice, but the second call returns the cached session. The method
        // returns false while not connected.
        if (!(this.client == null || getSession() == null)) {
            return getSession().mayLaunchUrl(uri, null, list);
        }
        return false;
    }

    /**
     * Does nothing while a client is held or when no package resolves. Binding is asynchronous, so
     * the client arrives later through onClientConnected.
     */
    public final void bind(Activity activity) {
        if (this.client == null) {
            String packageName = PackageResolver.findPackage(activity);
            if (packageName != null) {
                this.connection = new CustomTabsConnection(this);
                CustomTabsClient.bindCustomTabsService(activity, packageName, this.connection);
            }
        }
    }

    /**
     * Only unbinds a connection that bind created. Clearing the connection makes a second unbind a
     * no-op.
     */
    public final void unbind(Activity activity) {
        if (this.connection != null) {
            activity.unbindService(this.connection);
            this.session = null;
            this.client = null;
            this.connection = null;
        }
    }
}
