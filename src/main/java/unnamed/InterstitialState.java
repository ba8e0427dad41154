package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.AudienceNetworkActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the host screens ({@link InterstitialBaseActivity}) share about interstitial ads and in-app
 * messages. It follows the app's screens: when the last one goes to the background the host
 * screens are told the app is out of sight (the one resumed last then requests an interstitial,
 * to show when the user comes back soon), and when one comes back they are told it is in sight
 * (the one in front then shows a waiting in-app message). The ad network's own full-screen
 * activity on screen means an interstitial is showing. Times are {@link SystemClock#elapsedRealtime}.
 */
public final class InterstitialState implements Application.ActivityLifecycleCallbacks {
    private static volatile boolean showing;

    private final List<ViewListener> listeners = new CopyOnWriteArrayList<>();
    private final Listeners screens;
    private int started;

    /** When an interstitial last showed. */
    public long lastInterstitialTime;
    /** When the host screens were last asked to request an interstitial. */
    public long lastAdRequestTime;
    /** Whether {@link #adInfo} describes the audio ad last played. */
    public boolean adInfoValid;
    @Nullable
    public AdInfo adInfo;
    /** The in-app message waiting to be shown. */
    public final PendingMessage pendingMessage = new PendingMessage();
    /** The in-app message on screen. */
    public final MessageView messageView = new MessageView();

    /** What the user's offer brings, as the pages' ad slots ask it. */
    @NonNull
    public final UserFeatures adConfig = AppConfig.getFeatures();

    InterstitialState(@NonNull Listeners screens) {
        this.screens = screens;
    }

    /**
     * The state of the running app ({@link AppContainerHolder}).
     */
    @NonNull
    public static InterstitialState getInstance() {
        AppContainer container = AppContainerHolder.get();
        if (container == null) {
            throw new IllegalStateException("The app has not started");
        }
        return container.interstitialState;
    }

    /** Whether an interstitial is on screen. */
    public static boolean isShowing() {
        return showing;
    }

    public final void addListener(ViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ViewListener listener) {
        listeners.remove(listener);
    }

    public final boolean isInAppMessageShowing() {
        return messageView.view != null;
    }

    /**
     * An in-app message came from the in-app messaging SDK (its HTML page): it waits until a host
     * screen in front shows it. (This build's stand-in of the SDK brings none.)
     */
    public final void onInAppMessage(@NonNull String html) {
        pendingMessage.html = html;
        pendingMessage.ready = true;
        screens.showPendingAd();
    }

    /**
     * Shows the waiting message over the activity; a link tapped in it closes it.
     */
    public final void showInAppMessage(@NonNull Activity activity) {
        if (!pendingMessage.ready || isInAppMessageShowing()) {
            return;
        }
        WebView view = new WebView(activity);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                closeInAppMessage();
                return true;
            }
        });
        view.loadDataWithBaseURL(null, pendingMessage.html, "text/html", "utf-8", null);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        messageView.view = view;
        pendingMessage.ready = false;
        pendingMessage.html = null;
    }

    private void closeInAppMessage() {
        WebView view = messageView.view;
        if (view == null) {
            return;
        }
        messageView.view = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.destroy();
    }

    private void setAdVisible(boolean visible) {
        for (ViewListener listener : listeners) {
            listener.setAdVisible(visible);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof AudienceNetworkActivity) {
            showing = true;
        }
        if (started++ == 0) {
            setAdVisible(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof AudienceNetworkActivity) {
            showing = false;
        }
        if (started > 0 && --started == 0) {
            lastAdRequestTime = SystemClock.elapsedRealtime();
            setAdVisible(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * An in-app message waiting to be shown.
     */
    public static final class PendingMessage {
        public volatile boolean ready;
        @Nullable
        volatile String html;
    }
}
