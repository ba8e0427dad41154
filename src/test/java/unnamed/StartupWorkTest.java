/*
 * Runs the start-up work against the local catalog server and a connected Wi-Fi network set
 * through the connectivity shadow before each test. The first test prepares each input
 * DeeplinkThread uses (credentials, a cache limit, two buffer files of different age, an emptied
 * data store, a player state and a kept link), runs the thread on the test thread and checks each
 * effect. The user data arrives later, so it is awaited last. The second test drives the screens
 * through LaunchTest, and the third calls the installed crash handler directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.deezer.android.ui.activity.LoginPageActivity;
import com.deezer.feature.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up work: the link kept before the app could open it (a link handed over before
 * the sign-in) is opened once, and for a signed-in user the player's buffer is cut to the user's
 * cache limit, the user's data is loaded from the server and the player is connected; the crash
 * reporting kit's start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupWorkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // AppConfig is reset before the server starts, because ServerFixture.start writes the user
        // id and session token into it and a later reset would drop them.
        AppConfig.reset();
        server = ServerFixture.start("");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network, so code that checks connectivity sees the device
        // online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        // Both keys live in the shared store and would otherwise carry into the next test; commit
        // writes the removals.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        PreferenceStore2.getInstance().remove(ActivityLauncher.MAX_CACHE_MB_KEY);
        PreferenceStore2.getInstance().commit();
    }

    /**
     * Writes size zero bytes and backdates the file, giving the buffer trimming a known size and a
     * known age order.
     */
    private static void write(File file, int size, long time) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
    }

    @Test
    public void opensTheKeptLinkAndPreparesTheSignedInSession() throws Exception {
        AppConfig.getCredentials().email = "robin@example.com";
        AppConfig.getCredentials().password = "northbound";
        LoginChecker.checkLogin();
        // Clearing the activities started so far makes getNextStartedActivity below return the one
        // the kept link opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PreferenceStore2.getInstance().putInt(ActivityLauncher.MAX_CACHE_MB_KEY, 1);
        PreferenceStore2.getInstance().commit();
        File folder = new File(ActivityLauncher.getCacheDirectory(), "buffer");
        File older = new File(folder, "older");
        File newer = new File(folder, "newer");
        // The limit is 1 MB, that is 1024 KB; the two files total 1400 KB, and removing the older
        // one leaves 700 KB within the limit, so older goes and newer stays.
        write(older, 700 * 1024, 1000000L);
        write(newer, 700 * 1024, 2000000L);
        final DataStore store = AppComponents.getPreferences(context).getDataStore();
        // Emptied so userData stays null until the server's answer is stored; the await below
        // depends on that.
        store.clear();
        PlaybackStateMachine machine = AnalyticsContext.getInstance().stateMachine;
        // Starting from the waiting-for-user state lets the test see the connect step move it to
        // STATE_CONNECTED.
        machine.currentState = PlaybackStateMachine.STATE_WAITING_FOR_USER;
        ActivityLauncher.setDeeplink(new DeepLinkFactory(AppSettings.getInstance())
                .resolve(Uri.parse("deezer://www.deezer.com/charts"), true));

        // run() is called directly, so its synchronous steps are done when it returns; only the
        // user data load completes later.
        new DeeplinkThread().run();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("charts", opened.getStringExtra("content_type"));
        assertNull(ActivityLauncher.getDeeplink());
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(PlaybackStateMachine.STATE_CONNECTED, machine.currentState);
        // Polled while the main looper is idled, since the server's answer is delivered there.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.userData != null;
            }
        });
        assertEquals("free", store.userData.settings.type);
    }

    @Test
    public void aLinkBeforeSignInOpensOnceTheWelcomeScreenSignsIn() {
        // The link arrives before anyone is signed in, so it is kept until the welcome screen's
        // sign-in; then the main screen opens on the My Music tab and the kept link is cleared.
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/me");
        assertTrue(LaunchTest.top() instanceof LoginPageActivity);
        LaunchTest.logIn("alex@example.com", "tide-2016");
        assertEquals(MainActivity.TAB_MY_MUSIC, ((MainActivity) LaunchTest.top()).getTab());
        assertNull(ActivityLauncher.getDeeplink());
    }

    @Test
    public void startPutsTheCrashHandlerOverTheDefaultOneAndACrashOfTheAdsCodeIsKept() throws Exception {
        LaunchTest.start(null);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        RuntimeException crash = new RuntimeException("ad failed");
        // The single frame names a class in an ad library's package, so the handler has such a
        // crash to keep in its report file.
        crash.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.facebook.ads.a", "b", "a.java", 1)});
        handler.uncaughtException(Thread.currentThread(), crash);
        File reports = new File(context.getFilesDir(), CrashReporter.FILE_NAME);
        // The report is read whole as UTF-8 and searched for the frame's class and method joined
        // by a dot.
        assertTrue(new String(java.nio.file.Files.readAllBytes(reports.toPath()), "UTF-8").contains("com.facebook.ads.a.b"));
    }
}
