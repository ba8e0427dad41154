package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.deezer.core.data.model.policy.LicenceParser;

import org.json.JSONObject;

import deezer.android.app.DZMidlet;

/**
 * Starts the app's screens and ends the session.
 */
public final class ActivityLauncher {
    /** Whether the extra diagnostics are logged. */
    public static boolean loggingEnabled;

    /** The main settings store's entry that keeps the licence-expired flag. */
    static final String LICENSE_EXPIRED_KEY = "license_expired";

    private static boolean licenseExpired;
    private static int blockingRequests;

    private ActivityLauncher() {
    }

    /**
     * The app's cache directory, where the files it keeps for itself (such as pictures picked for
     * playlists) live.
     */
    public static java.io.File getCacheDirectory() {
        return DZMidlet.appContext.getCacheDir();
    }

    /**
     * The main screen can only be opened for a signed-in user.
     */
    public static boolean canLaunch(Context context) {
        return context != null && !TextUtils.isEmpty(AppConfig.getUser().getId());
    }

    /**
     * Opens the main screen from the given one.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Opens the main screen at the place (the home screen for HOME), from any context. With
     * clearTop the screens above an open main screen close. The options say how it starts.
     */
    public static void launch(ListingSource source, boolean clearTop, LaunchOptions options) {
        launchUrl(null, source, clearTop, options);
    }

    /**
     * The same, with a page of the server that the main screen shows (as the intent's data, see
     * {@link #launchWebView}); none when the url is null.
     */
    public static void launchUrl(String url, ListingSource source, boolean clearTop, LaunchOptions options) {
        Intent intent = new Intent(DZMidlet.instance, LauncherActivity.class);
        if (url != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }
        intent.putExtra("listing_source", source.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        options.applyTo(intent);
        DZMidlet.instance.startActivity(intent);
    }

    /**
     * Signs the user out as the account page's Log out does ({@link LogoutDeepLink}: the server is
     * told, the kept session token is dropped, so the next start signs nobody in) and goes back to
     * the first screen.
     */
    public static void logout(Context context) {
        UrlHandler.Factory.createHandler(context).setDeepLink(new LogoutDeepLink(AppComponents.from(context))).execute();
        Intent intent = new Intent(Intent.ACTION_MAIN, null, context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a web page: in the app when inApp is set, otherwise in a browser tab over the screen in
     * front ({@link CustomTabsLauncher}), or in the app when no browser has tabs. The app shows web
     * pages in its web page screen ({@link OffersActivity}), which gets the page as the intent's data.
     */
    public static void launchWebView(String url, boolean inApp) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), DZMidlet.instance, OffersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (inApp) {
            DZMidlet.instance.startActivity(intent);
            return;
        }
        ScreenStack.runInFront(new ScreenStack.Action() {
            @Override
            public void run(final Activity front) {
                CustomTabsLauncher.launch(front, intent.getData(), null, ContextCompat.getColor(front, R.color.deezer_background_dark_grey),
                        new CustomTabsLauncher.FallbackListener() {
                            @Override
                            public void onFallback(Uri uri) {
                                front.startActivity(intent);
                            }
                        });
            }
        });
    }

    /**
     * Set when the user's licence has expired. The flag is kept in the main settings store, so
     * that the licence check at the next start sees it too.
     */
    public static void setExpirationFlag(boolean expired) {
        licenseExpired = expired;
        PreferenceStore2 store = PreferenceStore2.getInstance();
        store.putBoolean(LICENSE_EXPIRED_KEY, expired);
        store.apply();
    }

    /**
     * False once the licence has expired, until the licence code clears the flag again.
     */
    public static boolean isLicenseValid() {
        return !PreferenceStore2.getInstance().getBoolean(LICENSE_EXPIRED_KEY, false);
    }

    /**
     * Forgets what the server answered for the session that ends: the kept answers hold the
     * user's data.
     */
    public static void clearSession(Context context) {
        ResourceCache.getInstance().clear();
    }

    /**
     * After a sign-out: the next start asks for a sign-in again (the kept session token is
     * dropped), and the server's answers kept for the session are forgotten.
     */
    public static void reset(Context context) {
        PreferenceStore2 store = PreferenceStore2.getInstance();
        store.remove(ConnectionManager.SESSION_TOKEN_KEY);
        store.commit();
        clearSession(context);
    }

    /**
     * Checks at start that the licence is still valid; if it has expired, the user is asked over
     * the first screen to log out or quit (see {@link LicenseCheckTask}).
     */
    public static void checkLicense(Context context) {
        new LicenseCheckTask(context).run();
    }

    /**
     * The free trial was offered to the user from the place given: for a user who may start one,
     * the trial starts as the server confirms it. The screens waiting for it
     * ({@link AnalyticsContext#activationListeners}) hear whether it started.
     */
    public static void onTrialDisplayed(final ListingSource reason, LicenceParser.Result result) {
        if (result.status != LicenceParser.Result.Status.ELIGIBLE) {
            return;
        }
        ServerCall.write("user.activateTrial", "origin", reason.origin.getName()).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                AnalyticsContext.getServices().activationListeners.onActivated(reason);
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                AnalyticsContext.getServices().activationListeners.onActivationFailed();
            }
        });
    }

    /**
     * Closes the app: every screen it has open is finished.
     */
    public static void quitApp() {
        ScreenStack.finishAll();
    }

    /** A blocking request has started: the app waits for it. */
    public static synchronized void pause() {
        blockingRequests++;
    }

    /** A request has ended; the app goes on once no blocking request is left. */
    public static synchronized void resume() {
        if (blockingRequests > 0) {
            blockingRequests--;
        }
    }

    /** Whether a blocking request is running. */
    public static synchronized boolean isPaused() {
        return blockingRequests > 0;
    }

    /** The app's version name, "?" when the package can't tell. */
    public static String getAppVersion() {
        try {
            Context context = deezer.android.app.DZMidlet.instance;
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "?" : name;
        } catch (Exception e) {
            return "?";
        }
    }

    /** The setting (main settings store) that holds the most the offline cache may use, in MB. */
    public static final String MAX_CACHE_MB_KEY = "max_cache_mb";
    /** The most the offline cache may use when the user set nothing, in MB. */
    public static final int DEFAULT_MAX_CACHE_MB = 2048;

    /** The most the offline cache may use, in whole megabytes, as the user set it. */
    public static int getMaxCacheSizeMb() {
        return PreferenceStore2.getInstance().getInt(MAX_CACHE_MB_KEY, DEFAULT_MAX_CACHE_MB);
    }

    /** The app's version code (set when device information is read at start). */
    public static int getVersionCode() {
        return DeviceInfo2.VersionInfo.versionCode;
    }

    /** A link that came before the app could open it; the start-up work opens it. */
    private static volatile DeepLink pendingDeeplink;

    /** Keeps a link for the start-up work ({@code DeeplinkThread}) to open. */
    public static void setDeeplink(DeepLink deepLink) {
        pendingDeeplink = deepLink;
    }

    /** The link kept for the start-up work; null when there is none. */
    public static DeepLink getDeeplink() {
        return pendingDeeplink;
    }

    /** Forgets the kept link, so that it is opened only once. */
    public static void clearDeeplink() {
        pendingDeeplink = null;
    }

    /** The context that links started outside a screen run in: the application. */
    public static Context getContext() {
        return DZMidlet.instance;
    }

    /**
     * Opens a link at once, without the sign-in and network checks of a {@link UrlHandler}: the
     * way an alarm opens what it plays.
     */
    public static void launch(DeepLink deepLink) {
        deepLink.open(DZMidlet.instance, AppComponents.get(DZMidlet.instance).getActivityRegistry());
    }

    /** Opens a web page: in the app's web view when the options say so, otherwise in the browser. */
    public static void launch(String url, LaunchOptions options) {
        launchWebView(url, options.inWebView);
    }
}
