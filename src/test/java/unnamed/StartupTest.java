package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;

import com.deezer.android.ui.activity.LoginPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Vector;

import deezer.android.app.DZMidlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does at start: the licence check, the device and storage information, and the
 * migration of older settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** The app, started after its licence expired. */
    public static final class ExpiredLicenceApp extends DZMidlet {
        @Override
        public void onCreate() {
            DZMidlet.instance = this;
            // the app ran before (its settings are at storage version 2), and the licence expired then
            PreferenceStore2.getInstance().putInt("v", 2);
            ActivityLauncher.setExpirationFlag(true);
            super.onCreate();
        }
    }

    /** The app, started over the settings of an older version. */
    public static final class OlderSettingsApp extends DZMidlet {
        @Override
        public void onCreate() {
            DZMidlet.instance = this;
            // the old settings file keeps its values hex-encoded ("Paris")
            getSharedPreferences("SETTINGS", 0).edit().putString("0a1b2c3d", "5061726973").commit();
            // the audio settings of a version at storage version 2: high quality on cellular, one
            // step up on Wi-Fi
            PreferenceStore2 store = PreferenceStore2.getInstance();
            store.putInt("v", 2);
            store.putBoolean("09vnze63", true);
            store.putInt("09vrz486", 1);
            store.commit();
            super.onCreate();
        }
    }

    @After
    public void clearLicenceFlag() {
        ActivityLauncher.setExpirationFlag(false);
    }

    @Test
    @Config(application = ExpiredLicenceApp.class)
    public void expiredLicenceAsksAtStartToLogOutOrQuit() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchTest.start(null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no licence dialog at start", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(Strings.get("message.license.nonetwork"), shadowOf(dialog).getMessage().toString());
        assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Log out", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse("the question can be dismissed without an answer", shadowOf(dialog).isCancelable());

        // log out: the user is forgotten, the kept session token too (the next start signs nobody
        // in), and the welcome screen opens anew
        AppConfig.getUser().id = "1001";
        PreferenceStore2.getInstance().putString(ConnectionManager.SESSION_TOKEN_KEY, "arl-1001");
        PreferenceStore2.getInstance().commit();
        LaunchTest.tap("Log out");
        assertEquals("", AppConfig.getUser().getId());
        assertNull(PreferenceStore2.getInstance().getString(ConnectionManager.SESSION_TOKEN_KEY, null));
        Activity welcome = LaunchTest.top();
        assertTrue(LaunchTest.describe(welcome), welcome instanceof LoginPageActivity);

        // the licence is still expired: the check asks again, and quit closes the app's screens
        ActivityLauncher.checkLicense(app);
        ShadowLooper.idleMainLooper();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("quit left the screen open", welcome.isFinishing());
    }

    @Test
    public void noLicenceDialogWithoutExpiryOrWithoutNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        LaunchTest.start(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // expired while the device is offline: the expiry is expected, nothing is asked
        ActivityLauncher.setExpirationFlag(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityLauncher.checkLicense(app);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deviceAndStorageInformationAtStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Build.MANUFACTURER + "_" + Build.DEVICE + "_" + Build.VERSION.RELEASE, DeviceInfo2.getDeviceSignature());
        assertTrue(DeviceInfo2.getUniqueId(), DeviceInfo2.getUniqueId().startsWith("ax"));
        assertEquals("", DeviceInfo2.getOperatorName());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            logged |= item.msg != null && item.msg.startsWith("Started on " + DeviceInfo2.getDeviceSignature() + ", version ");
        }
        assertTrue("the start left no trace", logged);

        // the volumes read at start, through the provider that start set
        Vector<DeviceInfo.StorageVolume> volumes = DeviceInfo.getStorageInfo().getVolumes();
        String internal = app.getFilesDir().getCanonicalPath();
        assertEquals(internal + "/", volumes.get(0).path);
        assertEquals("Memory card 0", volumes.get(0).name);
        ShadowStatFs.registerStats(internal, 1000, 300, 250);
        assertEquals(300L * ShadowStatFs.BLOCK_SIZE, DeviceInfo.StorageHelper.getFreeSpace(internal));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DeviceInfo.StorageHelper.isMounted());

        // each distinct volume once, numbered in the order found; the external folder, listed
        // twice by the system, counts once
        String external = app.getExternalFilesDir(null).getCanonicalPath();
        ShadowStatFs.registerStats(external, 8000, 5000, 5000);
        Vector<DeviceInfo.StorageVolume> found = new StorageInfoProvider().getVolumes();
        assertEquals(2, found.size());
        assertEquals("Memory card 1", found.get(1).name);
        assertEquals(8000L * ShadowStatFs.BLOCK_SIZE, found.get(1).totalSize);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
        assertTrue(DeviceInfo.getStorageProvider().isShared());
        assertFalse(DeviceInfo.StorageHelper.isMounted());
    }

    @Test
    @Config(application = OlderSettingsApp.class)
    public void olderSettingsMoveIntoTheStoreOnce() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore2 store = PreferenceStore2.getInstance();
        assertEquals("Paris", store.getString("0a1b2c3d", null));
        assertTrue(app.getSharedPreferences("SETTINGS", 0).getAll().isEmpty());
        assertEquals(4, store.getInt("audio.quality.standard.cellular", 0));
        assertEquals(4, store.getInt("audio.quality.hq.cellular", 0));
        assertEquals(4, store.getInt("audio.quality.standard.wifi", 0));
        assertEquals(2, store.getInt("audio.quality.hq.wifi", 0));
        assertFalse(store.contains("09vnze63") || store.contains("09vrz486"));

        // the next start leaves the moved value as the user set it since
        store.putString("0a1b2c3d", "Lyon");
        store.putInt("audio.quality.hq.wifi", 4);
        store.commit();
        store.init();
        assertEquals("Lyon", store.getString("0a1b2c3d", null));
        assertEquals(4, store.getInt("audio.quality.hq.wifi", 0));
    }
}
