package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4, connectivity and offline mode: an action that needs the network runs, or a dialog says why
 * it can't (offline mode offers to go back online, no connection offers to retry, flight mode
 * leads to its settings); plus the rules around them and the error codes screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDialogsTest {
    private Activity activity;
    private Context context;
    private final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void offlineModeOffersToGoBackOnline() {
        AppComponents.getPreferences(context).setOffline(true);
        OfflineDialogs.checkOnlineAndRun(activity, action("favourite", true));
        assertEquals("[]", ran.toString());
        assertEquals("Offline mode activated. Return to connected mode?", message(latestDialog()));

        // yes: the app goes back online and the action runs
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(false, AppComponents.getPreferences(context).isOffline());
        assertEquals("[favourite]", ran.toString());
    }

    @Test
    public void noNetworkExplainsWhyAndRetries() {
        setNetwork(false);
        OfflineDialogs.checkOnlineAndRun(activity, action("favourite", true));
        assertEquals("You're not connected to the Internet.", message(latestDialog()));

        // retry while still disconnected: the same explanation again
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("You're not connected to the Internet.", message(latestDialog()));
        assertEquals("[]", ran.toString());

        // retry once the network is back: the action runs
        setNetwork(true);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[favourite]", ran.toString());

        // in flight mode the dialog says so and leads to the flight mode settings
        setNetwork(false);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        OfflineDialogs.checkOnlineAndRun(activity, action("favourite", true));
        assertEquals("Flight mode activated.", message(latestDialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.AIRPLANE_MODE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("[favourite]", ran.toString());
    }

    @Test
    public void rulesAroundTheChecks() {
        AppComponents.getPreferences(context).setOffline(true);

        // work that needs no connection runs offline, with no dialog
        OfflineDialogs.checkOnlineAndRun(activity, action("local", false));
        OfflineDialogs.runIfOnline(activity, action("local", false));
        assertEquals("[local, local]", ran.toString());
        assertNull(ShadowDialog.getLatestDialog());

        // the quiet forms skip connection-bound work offline; one of them says so in a toast
        OfflineDialogs.runIfOnline(activity, action("remote", true));
        OfflineDialogs.runWhenConnected(activity, action("remote", true));
        ShadowLooper.idleMainLooper();
        assertEquals("You can't perform this action offline.", ShadowToast.getTextOfLatestToast());
        assertEquals("[local, local]", ran.toString());

        // a closing screen drops the work
        activity.finish();
        OfflineDialogs.checkOnlineAndRun(activity, action("late", false));
        assertEquals("[local, local]", ran.toString());

        // a screen's offline choice: 1 goes back online and retries, 2 cancels
        final List<String> calls = new ArrayList<>();
        FragmentLifecycle page = new FragmentLifecycle() {
            @Override
            public void onDestroy2() {
            }

            @Override
            public void retry() {
                calls.add("retry offline=" + AppComponents.getPreferences(context).isOffline());
            }

            @Override
            public void onChoiceCancelled() {
                calls.add("cancelled");
            }
        };
        OfflineDialogs.handleMenuAction(activity, 2, page);
        OfflineDialogs.handleMenuAction(activity, 1, page);
        assertEquals("[cancelled, retry offline=false]", calls.toString());

        // the error codes: no connection 0 (1 offline), server 2, sign-in 4, other 3
        ErrorCodeMapper mapper = new ErrorCodeMapper(AppComponents.getAppComponent(context));
        assertEquals(0, (int) mapper.a(new ConnectException()));
        AppComponents.getPreferences(context).setOffline(true);
        assertEquals(1, (int) mapper.a(new IOException()));
        assertEquals(2, (int) mapper.a(failed("NOT_FOUND")));
        assertEquals(4, (int) mapper.a(failed("NO_USER")));
        assertEquals(3, (int) mapper.a(new IllegalStateException()));
    }

    private GuardedAction action(final String name, boolean needsNetwork) {
        return new GuardedAction(needsNetwork) {
            @Override
            public void execute(Context c) {
                ran.add(name);
            }
        };
    }

    private static RequestFailedException failed(String code) {
        NetworkRequest request = new NetworkRequest(0, "content.get", false) {
            @Override
            protected void onSuccess(org.json.JSONObject results) {
            }

            @Override
            protected void onFailure() {
            }
        };
        request.resultCode = NetworkRequest.RESULT_SERVER_ERROR;
        request.errorCode = code;
        return new RequestFailedException(request);
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        AlertDialog dialog = latestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
