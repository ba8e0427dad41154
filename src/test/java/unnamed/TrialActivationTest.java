/*
 * Tests TrialActivationDialogFragment on a LauncherActivity, with user data put straight into the
 * core component's data store. For the eligible user, the remote config supplies texts under
 * trial_display.trial; the dialog shows its title, subtitle and button text and logs a display
 * event to the Tracker tag. An ActivationListener registered with the services learns the server's
 * answer before OK is pressed. OK then logs a click, shows the config's error toast and dismisses
 * the dialog. A user whose TRIAL eligibility is false sees the app's own strings, logs no display
 * event and gets no toast.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The free trial dialog: shown to an eligible user it starts the trial, as the server decides
 * (the replacement server, like any licence server here, refuses); OK then says how it went.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialActivationTest {
    private CatalogServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppConfig.reset();
        // Clears the remote config that the first test installs, so its trial texts do not reach
        // other tests.
        AnalyticsContext.getInstance().config = new Config(null);
    }

    private static void userData(String offerType, String eligibilities) {
        // Only the offer type and an active status are set on the settings.
        UserSettings offer = new UserSettings();
        offer.type = offerType;
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        data.offerEligibilities = new OfferEligibilities();
        // eligibilities is a JSON string such as {"TRIAL": true}, stored as given.
        data.offerEligibilities.value = eligibilities;
        // Replaces the user data that the dialog reads from the data store.
        AppComponents.getCoreComponent(RuntimeEnvironment.getApplication()).getDataStore().userData = data;
    }

    private static TrialActivationDialogFragment show(ListingSource reason) {
        LauncherActivity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TrialActivationDialogFragment dialog = TrialActivationDialogFragment.newInstance(reason);
        dialog.show(screen.getSupportFragmentManager(), "trial");
        // Runs the pending fragment transaction, so the dialog exists when show returns.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean tracked(String line) {
        // Scans the log Robolectric captured for the Tracker tag for an exact message match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eligibleUserIsToldHowTheTrialStartWent() throws Exception {
        server = ServerFixture.start("2001");
        userData("free", "{\"TRIAL\": true}");
        AnalyticsContext.getInstance().config = new Config(new JSONObject().put("trial_display",
                new JSONObject().put("trial", new JSONObject().put("title", "30 days free").put("subtitle", "All music")
                        .put("cta", "Start").put("toast", "Enjoy!").put("toast_error", "No trial for now"))));
        final AtomicBoolean answered = new AtomicBoolean();
        // Either listener call means the activation answer came back; this test does not check
        // which one.
        AnalyticsContext.getServices().activationListeners.register(new ActivationListener() {
            @Override
            public void loadToastText(ListingSource reason) {
                answered.set(true);
            }

            @Override
            public void loadErrorMessage() {
                answered.set(true);
            }
        });

        TrialActivationDialogFragment fragment = show(ListingSource.TRIAL);
        Dialog dialog = fragment.getDialog();
        assertEquals("30 days free", text(dialog, R.id.trial_title));
        assertEquals("All music", text(dialog, R.id.trial_subtitle));
        assertEquals("Start", text(dialog, R.id.trial_ok));
        assertTrue(tracked("m_trial_display origin=trial"));

        // Clicking only after the answer arrives makes the toast reflect the server's refusal.
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answered.get();
            }
        });
        dialog.findViewById(R.id.trial_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tracked("m_trial_clic origin=trial"));
        // The server refuses, so the toast_error text is shown rather than toast.
        assertEquals("No trial for now", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userWhoMayNotTryIsNotStartedOne() {
        // Sets a user id; this test starts no server.
        AppConfig.getUser().id = "1001";
        userData("subscription", "{\"TRIAL\": false}");
        Dialog dialog = show(ListingSource.OFFERS).getDialog();
        // no texts from the server: the app's own
        assertEquals(Strings.get("box.manualtrial.title").toString(), text(dialog, R.id.trial_title));
        assertEquals(Strings.get("action.ok").toString(), text(dialog, R.id.trial_ok));
        // No display event is logged for this user.
        assertFalse(tracked("m_trial_display origin=offers"));

        dialog.findViewById(R.id.trial_ok).performClick();
        ShadowLooper.idleMainLooper();
        // OK shows no toast and only closes the dialog.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(dialog.isShowing());
    }
}
