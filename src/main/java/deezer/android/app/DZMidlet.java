package deezer.android.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appboy.Appboy;

import unnamed.ActivityLauncher;
import unnamed.AppContainerHolder;
import unnamed.AppInitializerBuilder;
import unnamed.ComponentSet;
import unnamed.CrashHandler;
import unnamed.CustomizationManager;
import unnamed.DeviceInfo;
import unnamed.DeeplinkThread;
import unnamed.DeviceInfo2;
import unnamed.LoginChecker;
import unnamed.Preferences;
import unnamed.RequestQueues;
import unnamed.ScreenStack;
import unnamed.SoundNotificationFactory;
import unnamed.StorageRoot;
import unnamed.Translations;

/**
 * The application. Its static fields, all this same object, are set before anything else runs,
 * because some classes read them in their static initializers.
 */
public class DZMidlet extends Application {
    public static DZMidlet instance;
    public static DZMidlet application;
    public static DZMidlet f;
    public static DZMidlet appContext;
    public static DZMidlet context;
    public static DZMidlet applicationContext;

    /** The start-up work that signs the user in again with the kept session token. */
    public static Thread startup;

    /** The app's shared objects. */
    public Preferences preferences;

    /** The long-lived services (the library database). */
    public ComponentSet components;

    public static DZMidlet from(Context context) {
        return (DZMidlet) context.getApplicationContext();
    }

    /** The application of the context, whose {@link #components} callers use. */
    public static DZMidlet getAppComponents(Context context) {
        return from(context);
    }

    @Override
    public void onCreate() {
        instance = application = f = appContext = context = applicationContext = this;
        super.onCreate();
        // The crash-reporting kit's initializer, and its crash handler over the default one: it
        // reports the crashes of the ads code, then hands each crash on.
        new AppInitializerBuilder(this).build().initialize();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), this));
        preferences = new Preferences();
        components = new ComponentSet(this);
        Translations.updateLocale();
        // Followed from the first screen on, so that messages can be shown over the screen in front.
        ScreenStack.register(this);
        // What the host screens share about interstitials and in-app messages; it follows the
        // screens too.
        AppContainerHolder.init(this);
        // Pushes of the marketing SDK get the user's sound, vibrate and LED settings.
        Appboy.setCustomAppboyNotificationFactory(new SoundNotificationFactory());
        // Device, version and storage information; it ends with the main settings store's
        // migration of older settings (PreferenceStore2.init).
        DeviceInfo2.init(this);
        // The storage root of the app's files (picked on first use); after an update, the files
        // of older versions' folders are moved into it.
        StorageRoot.onAppStart(StorageRoot.getRootFolder());
        // The operator customisation kept from the last session, with images for this density.
        CustomizationManager.setDensity(this);
        CustomizationManager.loadCached();
        Log.i("App", "Started on " + DeviceInfo2.getDeviceSignature() + ", version "
                + DeviceInfo2.VersionInfo.getVersion(false) + ", storage " + DeviceInfo.getStorageInfo().getVolumes());
        // The request queues: the primary one sends requests to the server, the secondary one
        // answers from the response cache.
        RequestQueues.start();
        ActivityLauncher.checkLicense(this);
        startUp();
    }

    /**
     * Start-up work on a worker thread, as the sign-in waits for the server: sign in again with
     * the session token kept from the last time, then open a waiting link and refresh the
     * customisation, the player's buffer and the user's data (DeeplinkThread). This is the only
     * sign-in with the kept token: the welcome screen waits for it ({@link #startup}).
     */
    public static void startUp() {
        startup = new Thread(() -> {
            try {
                LoginChecker.checkLogin();
            } catch (RuntimeException e) {
                // Nobody signed in again: the launcher shows the welcome screen.
                Log.i("App", "No session at start: " + e.getMessage());
            }
            new DeeplinkThread().start();
        }, "startup");
        startup.start();
    }
}
