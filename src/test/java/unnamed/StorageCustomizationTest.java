/*
 * Tests how the app picks and keeps its storage root, moves an older version's folder into the new
 * root once per version, and switches to another volume while notifying listeners. It also tests
 * operator customisation: fetched from a test catalog server, applied, cached under the root,
 * restored only for a signed-in user, and used to decide which network types are allowed. A
 * start-up message from the customisation must show once per version and user, and the user-data
 * store must read back every section it saved. The root field, AppConfig, CustomizationConfig and
 * the preference store are static and shared between tests. Setup clears the root by reflection,
 * and teardown stops any server and resets both configs.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import deezer.android.app.DZMidlet;
import unnamed.server.CatalogServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The storage root, the operator customisation kept under it and checked with the server,
 * and the user-data store.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageCustomizationTest {
    /**
     * Only tests that talk to the catalog server set this; teardown stops it when non-null so the
     * next test can start its own.
     */
    private CatalogServer server;

    /** The root is remembered per process; each test starts from the settings alone. */
    @Before
    public void forgetRoot() throws Exception {
        // Clearing the static field makes getRootFolder choose again from the stored settings;
        // left set, a root remembered from an earlier test would hide the choice under test.
        Field rootPath = StorageRoot.class.getDeclaredField("rootPath");
        rootPath.setAccessible(true);
        // The target is null because the field is static.
        rootPath.set(null, null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Both configs are static, so a custom name or allowed-network list applied in one test
        // would otherwise leak into the next.
        AppConfig.reset();
        CustomizationConfig.reset();
    }

    @Test
    public void rootIsPickedOnceAndAnOldFolderMovesIntoTheNewRoot() throws Exception {
        PreferenceStore2 store = PreferenceStore2.getInstance();
        // Removing the stored root forces getRootFolder to choose one, and the assertions below
        // check that it writes that choice back under the same key.
        store.remove("01f8d9cc");
        store.commit();
        String root = StorageRoot.getRootFolder();
        assertTrue(new File(root).isDirectory());
        assertEquals(root, store.getString("01f8d9cc", null));

        // A root of an older version (".../deezer/"): after an update its user files move into
        // Android/data/<package>/ beside it, the images and customisation caches are dropped.
        File base = new File(DZMidlet.instance.getCacheDir(), "sdcard");
        // Each of the four files stands for one kind of content: user data and the database are
        // expected to move, while the images and custo caches are expected to be dropped.
        File old = new File(base, "deezer");
        write(new File(old, "user/settings.bin"), "u");
        write(new File(old, "images/cover/ab/ab12"), "i");
        write(new File(old, "custo/x"), "c");
        write(new File(old, "offline.db"), "d");
        // A version of -1 differs from the running one, so onAppStart treats this start as the
        // first after an update and runs the move.
        store.putInt("APP_VERSION", -1);
        store.commit();
        // The old root is passed with a trailing separator, the same form in which getRootFolder
        // returns and stores roots.
        StorageRoot.onAppStart(old.getPath() + "/");

        // The new root sits under the same base as the old folder, at Android/data/ followed by
        // the package name.
        File moved = new File(base, "Android/data/" + DZMidlet.instance.getPackageName());
        assertTrue(new File(moved, "user/settings.bin").isFile());
        assertTrue(new File(moved, "offline.db").isFile());
        assertFalse(new File(moved, "images").exists());
        assertFalse(new File(moved, "custo").exists());
        // The old folder must be removed entirely, not just emptied.
        assertFalse(old.exists());
        assertEquals(moved.getPath() + "/", StorageRoot.getRootFolder());
        assertEquals(moved.getPath() + "/", store.getString("01f8d9cc", null));
        // By Android convention, a .nomedia file keeps media scanners from indexing the folder it
        // is in.
        assertTrue(new File(moved, ".nomedia").isFile());

        // Once per version: a second start moves nothing again.
        write(new File(old, "late.bin"), "l");
        StorageRoot.onAppStart(old.getPath() + "/");
        assertTrue(new File(old, "late.bin").isFile());
    }

    @Test
    public void anOlderVersionsUserFilesStayWhenTheRootAlreadyHoldsItsOwn() throws Exception {
        // A root under Android/data that already has a user folder: the older version's "deezer"
        // folder beside it can't hand its user folder over, so that folder is kept.
        File root = new File(Environment.getExternalStorageDirectory(), "Android/data/" + DZMidlet.instance.getPackageName());
        File legacy = new File(Environment.getExternalStorageDirectory(), "deezer");
        write(new File(root, "user/settings.bin"), "new");
        write(new File(legacy, "user/settings.bin"), "old");
        // This again makes the next start look like the first after an update.
        PreferenceStore2.getInstance().putInt("APP_VERSION", -1);
        PreferenceStore2.getInstance().commit();
        StorageRoot.onAppStart(root.getPath() + "/");

        // Both settings files survive: the root's own is not overwritten, and the older one is not
        // deleted because it could not be moved.
        assertTrue(new File(root, "user/settings.bin").isFile());
        assertTrue(new File(legacy, "user/settings.bin").isFile());
    }

    @Test
    public void choosingAnotherVolumeMovesTheRootAndTellsItsListeners() {
        String before = StorageRoot.getRootFolder();
        // A two-slot array lets the anonymous listener hand the old and new roots back to the
        // test.
        final String[] change = new String[2];
        StorageRoot.addRootChangeListener(new ActionListener() {
            @Override
            public void handleAction(Context context, String old, String current, boolean isDiff) {
                change[0] = old;
                change[1] = current;
            }
        });
        // The device's only volume is the files folder, named with a separator at its end.
        String volume = ((DeviceInfo.StorageVolume) DeviceInfo.StorageHelper.getVolumes().get(0)).path;
        // changeRootFolder2 returns the new root, tells each registered listener the previous and
        // new paths, and stores the new root under the same preference key.
        assertEquals(volume, StorageRoot.changeRootFolder2(DZMidlet.instance, before));
        assertEquals(before, change[0]);
        assertEquals(volume, change[1]);
        assertEquals(volume, StorageRoot.getRootFolder());
        assertEquals(volume, PreferenceStore2.getInstance().getString("01f8d9cc", null));
        // Choosing the current root again changes nothing.
        assertNull(StorageRoot.changeRootFolder2(DZMidlet.instance, volume));
    }

    @Test
    public void customisationFromTheServerIsAppliedCachedAndRestoredAtStart() throws Exception {
        // The fixture is started for the same user id that AppConfig.userId is given below, so the
        // customisation request is answered for that user.
        server = ServerFixture.start("1002");
        AppConfig.userId = "1002";
        CustomizationManager.updateSettings();
        // updateSettings returns before the load finishes, so the test polls isLoaded instead of
        // asserting at once.
        ServerFixture.await(() -> CustomizationConfig.isLoaded());
        assertEquals("TELCO1", CustomizationConfig.getCustomName());
        assertEquals("7", CustomizationManager.getVersionKey());
        assertEquals(Arrays.asList("fr", "en"), CustomizationConfig.getLocales());
        // The server's allowed-network list acts as an allow-list: both TELCO1 entries pass and
        // OTHER is refused.
        assertTrue(CustomizationConfig.isNetworkAllowed("TELCO1_MOBILE"));
        assertTrue(CustomizationConfig.isNetworkAllowed("NETWORK_TELCO1"));
        assertFalse(CustomizationConfig.isNetworkAllowed("OTHER"));
        // The applied customisation is also written to a file under the storage root, whose name
        // is built from the custom name.
        assertTrue(new File(StorageRoot.getRootFolder(), FileNames.build(129, "TELCO1")).isFile());

        // At the next start the kept customisation comes back from the storage root.
        CustomizationConfig.reset();
        // After the reset, nothing but that file can supply the values, so these assertions show
        // the cached copy is complete.
        CustomizationManager.loadCached();
        assertEquals("TELCO1", CustomizationConfig.getCustomName());
        assertEquals("7", CustomizationConfig.getVersionKey());
        assertTrue(CustomizationConfig.isLoaded());
        // The header logo is kept as a URL on the test server, so it is compared against
        // server.url().
        assertEquals(server.url() + "/custo/telco1/header", CustomizationConfig.getHeaderLogo());

        // The language cache of the customisation is under its version (S5), not its name.
        assertEquals("lang/custo/7/texts/" + FileNameEncoder.encode("TELCO1fr"),
                CachePaths.getPathForType(258, new LangResource("texts")));
    }

    @Test
    public void operatorNetworkIsAskedOnAMobileNetworkAndTheWaitEndsWithTheAnswer() throws Exception {
        server = ServerFixture.start("1002");
        ConnectivityManager manager = (ConnectivityManager) DZMidlet.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed connectivity manager reports a connected mobile network, the case in which
        // fetchNetworkType asks the server.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Only NETWORK_OTHER is allowed at first, so NETWORK_TELCO1 starts out refused.
        CustomizationConfig.loadNetworks(new JSONObject("{\"NETWORK_OTHER\":true}"));
        assertFalse(CustomizationConfig.isNetworkAllowed("NETWORK_TELCO1"));
        final boolean[] allowed = new boolean[1];
        // fetchNetworkType waits for the server's answer, so it runs on its own thread, and the
        // test polls until that thread ends.
        final Thread check = new Thread(() -> allowed[0] = CustomizationConfig.fetchNetworkType());
        check.start();
        ServerFixture.await(() -> !check.isAlive());
        assertTrue(allowed[0]);
        assertTrue(CustomizationConfig.isNetworkAllowed("NETWORK_TELCO1"));
        // The answer replaces the allowed list rather than adding to it, so NETWORK_OTHER is no
        // longer allowed.
        assertFalse(CustomizationConfig.isNetworkAllowed("NETWORK_OTHER"));
    }

    @Test
    public void customisationCacheKeepsTextBeyondAsciiAndNeedsTheSession() throws Exception {
        // The name and label hold accented letters and a euro sign, so the cache file must keep
        // characters beyond ASCII through its write and read.
        JSONObject custo = new JSONObject("{\"VERSION_KEY\":\"v2\",\"DATA\":{\"name\":\"Opérateur\","
                + "\"special\":{\"label\":\"Offre spéciale à 5 €\",\"bg_color\":\"#FF0000\"}}}");
        CustomizationManager.apply(custo, new JSONObject("{\"NETWORK_X\":true}"));
        assertEquals("Opérateur", CustomizationConfig.getCustomName());
        CustomizationConfig.reset();

        // Without a signed-in user nothing is restored.
        CustomizationManager.loadCached();
        // NONE is the custom name reported when no customisation is loaded.
        assertEquals("NONE", CustomizationConfig.getCustomName());

        AppConfig.userId = "2001";
        // Both the config's user id and the current user's id are set before the cache is read
        // again.
        AppConfig.getUser().id = "2001";
        CustomizationManager.loadCached();
        assertEquals("Opérateur", CustomizationConfig.getCustomName());
        assertEquals("v2", CustomizationConfig.getVersionKey());
        assertTrue(CustomizationConfig.isNetworkAllowed("NETWORK_X"));
    }

    @Test
    public void startupMessageOfTheCustomisationShowsOncePerVersionAndUser() throws Exception {
        final int[] shown = new int[1];
        CustomizationListeners.Listener listener = new CustomizationListeners.Listener() {
            @Override
            public void onCustomizationChanged() {
            }

            @Override
            public void onStartupPushShown() {
                shown[0]++;
            }
        };
        // The listener counts only onStartupPushShown calls, one per time the start-up message is
        // shown.
        AnalyticsContext.current().customizationListener.register(listener);
        JSONObject custo = new JSONObject("{\"VERSION_KEY\":\"3\",\"DATA\":{\"name\":\"PUSHY\","
                + "\"startup_push\":{\"action\":{\"type\":\"TEXT\",\"text\":{\"text_id\":\"hello\"}}}}}");
        AppConfig.getUser().id = "1001";
        CustomizationManager.apply(custo, new JSONObject());
        // The first checkUpdate shows the message; the second, for the same version and user, must
        // not show it again.
        CustomizationManager.checkUpdate();
        assertEquals(1, shown[0]);
        CustomizationManager.checkUpdate();
        assertEquals(1, shown[0]);

        // After a reset the same customisation is not shown again to the same user in this
        // version, but it is to another user.
        CustomizationManager.apply(custo, new JSONObject());
        CustomizationManager.checkUpdate();
        assertEquals(1, shown[0]);
        // Switching to user 2001 with the same version key shows the message once more, taking the
        // count to 2.
        AppConfig.getUser().id = "2001";
        CustomizationManager.apply(custo, new JSONObject());
        CustomizationManager.checkUpdate();
        assertEquals(2, shown[0]);
        // The listener is unregistered because the analytics context outlives this test.
        AnalyticsContext.current().customizationListener.unregister(listener);
    }

    @Test
    public void customisationComesAfterTheSignInAndItsStartupPushShowsOverTheMainScreen() throws Exception {
        server = ServerFixture.start("");
        LaunchTest.start(null);
        LaunchTest.logIn("sam@example.com", "lanterns");
        // The customisation arrives only after sign-in, so the test waits for its name rather than
        // reading it at once.
        ServerFixture.await(() -> "TELCO1".equals(CustomizationConfig.getCustomName()));
        // a newer customisation of the operator, with a start-up message, as custo.check answers it
        Translations.putTranslation("custo.welcome", "Welcome to Telco One");
        CustomizationManager.apply(new JSONObject("{\"VERSION_KEY\":\"8\",\"DATA\":{\"name\":\"TELCO1\","
                + "\"startup_push\":{\"action\":{\"type\":\"POPUP\",\"popup\":{\"text_id\":\"custo.welcome\"}}}}}"), new JSONObject());
        CustomizationManager.refreshUi();
        // refreshUi posts its work to the main looper, so the looper is idled before the top
        // screen is read.
        ShadowLooper.idleMainLooper();
        String screen = LaunchTest.describe(LaunchTest.top());
        assertTrue(screen, screen.startsWith("MainActivity") && screen.contains("Welcome to Telco One"));
        // The session token is removed so this sign-in does not carry over into other tests.
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    @Test
    public void userDataIsReadBackAsSaved() {
        // The store reads and writes through the shared preference store, so what is saved here
        // persists within the process.
        UserDataStoreImpl store = new UserDataStoreImpl(PreferenceStore2.getInstance());
        UserDataBundle empty = store.observeUserData().blockingFirst();
        // An empty store reports an options version of -1, a credentials id of "1" and no end
        // date.
        assertEquals(-1, empty.options.version);
        assertEquals("1", empty.credentials.id);
        assertNull(empty.credentials.endDate);

        StoredOptions options = new StoredOptions();
        options.version = 3;
        options.autoPlay = true;
        options.debug = true;
        options.sessionId = "s-1";
        options.deviceId = "d-1";
        store.saveOptions(options);
        UserProfile account = new UserProfile();
        account.name = "Sam";
        account.settings = new AccessTokens("FR", "+33", "612345678");
        store.saveAccountInfo(account);
        DateRange credentials = new DateRange();
        credentials.id = "42";
        // The end date is built in UTC and later compared as epoch milliseconds, so the device
        // time zone cannot change the result.
        credentials.endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        credentials.endDate.setTimeInMillis(1700000000000L);
        store.saveCredentials(credentials);
        PreferencesData preferences = new PreferencesData();
        preferences.skin = "dark";
        preferences.notificationsEnabled = true;
        store.savePreferences(preferences);
        MediaAttachment profile = new MediaAttachment();
        profile.maxWidth = 640;
        profile.muted = true;
        store.saveProfile(profile);
        NoFreemiumData network = new NoFreemiumData();
        network.status = 2;
        network.paymentUrl = "https://pay.example/1";
        store.saveNetworkConfig(network);

        UserDataBundle data = store.observeUserData().blockingFirst();
        assertEquals(3, data.options.version);
        // explicit was never set, so it must read back false.
        assertTrue(data.options.autoPlay && data.options.debug && !data.options.explicit);
        assertEquals("d-1", data.options.deviceId);
        assertEquals("Sam", data.accountInfo.name);
        assertArrayEquals(new String[]{"FR", "+33", "612345678"},
                new String[]{data.accountInfo.settings.first, data.accountInfo.settings.second, data.accountInfo.settings.third});
        assertEquals("42", data.credentials.id);
        assertEquals(1700000000000L, data.credentials.endDate.getTimeInMillis());
        assertEquals("dark", data.preferences.skin);
        assertTrue(data.preferences.notificationsEnabled);
        // theme was never set, so it must read back null rather than an empty value.
        assertNull(data.preferences.theme);
        assertEquals(640, data.profile.maxWidth);
        assertTrue(data.profile.muted);
        assertEquals(2, data.networkConfig.status);
        assertEquals("https://pay.example/1", data.networkConfig.paymentUrl);

        // assertSame shows that onChanged hands AppConfig the very bundle it receives, not a copy.
        new UserDataConsumer().onChanged(data);
        assertSame(data, AppConfig.getUserData());
    }

    private static void write(File file, String text) throws Exception {
        // The test paths are several folders deep, so the parent folders are created before the
        // file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }
}
