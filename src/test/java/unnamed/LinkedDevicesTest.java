/*
 * Exercises the settings screen's linked-devices pages under Robolectric against the local
 * catalogue server: the device list, one device's page, and the delete that here links this device
 * in the removed one's place. Screens are opened through the activity controller, and their
 * RecyclerView is laid out by hand so rows can be read as title strings and clicked by title.
 * Tests set the device limit on the app config and the user id directly. The tear-down restores
 * the user id captured when the test object was made and clears the limit, stopping the server
 * only where a test started one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.deezer.android.ui.activity.SettingsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The linked-devices pages of the settings screen: the list of the user's devices from the server
 * (this device first), one device's page, and putting this device in the place of another.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedDevicesTest {
    /**
     * Stays null in tests that never start a server, hence the check in the tear-down.
     */
    private CatalogServer server;
    /**
     * Captured when the test object is made so the tear-down can put back whatever id was there
     * before.
     */
    private final String userId = AppConfig.getUser().id;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        AppConfig.getUser().id = userId;
        AppConfig.getInstance().maxDevices = 0;
    }

    private static ActivityController<SettingsListActivity> open(Intent intent) {
        // setup runs the activity up to resumed, and idling runs what it posts so the list
        // fragment is in place.
        ActivityController<SettingsListActivity> controller = Robolectric.buildActivity(SettingsListActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static RecyclerView list(Activity activity) {
        // The list sits in the fragment attached at R.id.content.
        SectionListFragment fragment = (SectionListFragment) ((SettingsListActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content);
        return fragment.getRecyclerView();
    }

    private static ItemAdapter adapter(Activity activity) {
        return (ItemAdapter) list(activity).getAdapter();
    }

    private static List<String> rows(RecyclerView list) {
        // A RecyclerView makes no child views until laid out, so it is measured and laid out at a
        // fixed 480 by 4000 pixels; rows past that height are not listed. Rows without an
        // item_title view become "-" so indexes still match the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
            rows.add(title != null ? title.getText().toString() : "-");
        }
        return rows;
    }

    private static View row(RecyclerView list, String title) {
        List<String> rows = rows(list);
        // A title that is not on screen gives index -1, so getChildAt returns null and the
        // caller's click fails.
        return list.getChildAt(rows.indexOf(title));
    }

    private static Intent devicesPage() {
        return new Intent(RuntimeEnvironment.getApplication(), SettingsListActivity.class)
                .putExtra("page", SettingsListActivity.PAGE_DEVICES);
    }

    @Test
    public void listsTheDevicesAndReplacesOneWithThisDevice() throws Exception {
        // The fixture serves user 1001's devices.
        server = ServerFixture.start("1001");
        // The offer's limit, as the user's data brings it at sign-in.
        AppConfig.getInstance().maxDevices = 3;
        ActivityController<SettingsListActivity> listScreen = open(devicesPage());
        final ItemAdapter adapter = adapter(listScreen.get());
        // Waits for the list to leave loading with at least one row.
        ServerFixture.await(() -> adapter.getState() == BaseListAdapter.STATE_CONTENT && adapter.getRowCount() > 0);
        List<String> rows = rows(list(listScreen.get()));
        // This device is not linked and the limit is reached: the user is told to free a place.
        assertEquals(Strings.format("devices.linkLimitReached.withName", DeviceInfo.getDeviceName()), rows.get(0));
        assertEquals(Arrays.asList(Strings.get("settings.devices.list.title"), "Living room PC", "Pixel 3", "Galaxy Tab S6"),
                rows.subList(1, 5));
        // Row 5 follows the header and the three devices, and states the limit of 3.
        assertEquals(Strings.format("devices.offer.notAllowedAbove.x", "3"), rows.get(5));

        // Open one device: its page comes up in a new settings screen.
        row(list(listScreen.get()), "Pixel 3").performClick();
        // The device page is started for a result with page 14, and the same intent then opens it
        // for real.
        ShadowActivity.IntentForResult opened = shadowOf(listScreen.get()).getNextStartedActivityForResult();
        assertEquals(14, opened.intent.getIntExtra("page", 0));
        ActivityController<SettingsListActivity> detail = open(opened.intent);
        List<String> detailRows = rows(list(detail.get()));
        assertEquals(Arrays.asList(Strings.get("settings.devices.section.selectedDevice"), "Pixel 3",
                Strings.get("device.linkDate"), Strings.get("device.lastConnection"), Strings.get("action.device.delete")),
                detailRows);

        // Delete: this device is not linked, so it takes the selected device's place.
        row(list(detail.get()), Strings.get("action.device.delete")).performClick();
        final DeviceDetailFragment page = (DeviceDetailFragment) ((SectionListFragment) detail.get()
                .getSupportFragmentManager().findFragmentById(R.id.content)).getDataHandler();
        // Waits for the delete to finish on the server; pausing and resuming lets the activity act
        // on it and finish with RESULT_OK.
        ServerFixture.await(() -> page.deviceAdded);
        detail.pause().resume();
        assertTrue(detail.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());

        // Back on the list, the result makes it load again: this device first, then the others.
        shadowOf(listScreen.get()).receiveResult(opened.intent, Activity.RESULT_OK, null);
        listScreen.pause().resume();
        ServerFixture.await(() -> adapter.getState() == BaseListAdapter.STATE_CONTENT && adapter.getRowCount() > 0);
        rows = rows(list(listScreen.get()));
        assertEquals(Arrays.asList(Strings.get("settings.devices.list.title"), DeviceInfo.getDeviceName(),
                Strings.get("settings.devices.section.otherDevices"), "Living room PC", "Galaxy Tab S6"), rows.subList(0, 5));
    }

    @Test
    public void errorsTheLimitAndThisDevicesOwnPage() throws Exception {
        // Without a device limit the page shows only the no-data message, without asking.
        AppConfig.getInstance().maxDevices = 0;
        ActivityController<SettingsListActivity> listScreen = open(devicesPage());
        assertEquals(Arrays.asList(Strings.get("nodata.connectedDevices")), rows(list(listScreen.get())));

        // A failed load shows the error row; pulling to refresh loads again.
        server = ServerFixture.start("9999");
        AppConfig.getInstance().maxDevices = 3;
        listScreen = open(devicesPage());
        final ItemAdapter adapter = adapter(listScreen.get());
        ServerFixture.await(() -> adapter.getState() == BaseListAdapter.STATE_ERROR);
        // Switching the fixture to user 2001 before refreshing makes the same screen load.
        ServerFixture.signIn("2001");
        ((DeviceListFragment) ((SectionListFragment) listScreen.get().getSupportFragmentManager()
                .findFragmentById(R.id.content)).getDataHandler()).onRefresh();
        ServerFixture.await(() -> adapter.getState() == BaseListAdapter.STATE_CONTENT && adapter.getRowCount() > 0);
        // The answer brings this user's offer limit (one device, taken): the limit message comes first.
        assertEquals(Arrays.asList(Strings.format("devices.linkLimitReached.withName", DeviceInfo.getDeviceName()),
                Strings.get("settings.devices.list.title"), "MacBook", Strings.format("devices.offer.notAllowedAbove.x", "1")),
                rows(list(listScreen.get())));

        // This device's own page offers no delete.
        UserDevice self = new UserDevice("Mine", DeviceInfo.getDeviceId(), "Android", "Android", "phone", 0L, 0L);
        Bundle extras = new Bundle();
        extras.putParcelable("currentUserDevice", self);
        extras.putParcelable("userDevice", self);
        ActivityController<SettingsListActivity> detail = open(devicesPage().putExtra("page", 14).putExtra("extras", extras));
        assertFalse(rows(list(detail.get())).contains(Strings.get("action.device.delete")));

        // A delete the server refuses (the device is no longer linked) leaves the page open and says so.
        extras.putParcelable("userDevice", new UserDevice("Gone", "gone-1", "Android", "Android", "tablet", null, null));
        detail = open(devicesPage().putExtra("page", 14).putExtra("extras", extras));
        assertEquals(Arrays.asList(Strings.get("settings.devices.section.selectedDevice"), "Gone", Strings.get("action.device.delete")),
                rows(list(detail.get())));
        row(list(detail.get()), Strings.get("action.device.delete")).performClick();
        ServerFixture.await(() -> Strings.get("message.error.server.v2").equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Pause and resume give any pending finish a chance to show; the page must stay open.
        detail.pause().resume();
        assertFalse(detail.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSignedInUsersOfferLimitListsTheDevicesFromTheAccountPage() throws Exception {
        server = ServerFixture.start("");
        // Runs the app's own launch, log-in, account-page link and tap, then dumps the top screen.
        LaunchTest.start(null);
        LaunchTest.logIn("alex@example.com", "tide-2016");
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/settings/account");
        LaunchTest.tap("My connected devices");
        String screen = LaunchTest.describe(LaunchTest.top());
        // Cleans up before the assertions so the signed-in state and stored session token are
        // cleared even if one fails.
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
        for (String device : new String[]{"Living room PC", "Pixel 3", "Galaxy Tab S6"}) {
            assertTrue(screen, screen.contains("\"" + device + "\""));
        }
    }
}
