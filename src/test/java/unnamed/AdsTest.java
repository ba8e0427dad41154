package unnamed;

import com.google.android.gms.internal.zziw;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Interstitial ads of the host screens (free tier only; this build's ad network never fills),
 * the ad server's answers and the one-time start of a pooled ad load.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void signOut() {
        AppConfig.reset();
    }

    private static void signIn(String id, String offerType) {
        AppConfig.getUser().id = id;
        UserSettings offer = new UserSettings();
        offer.type = offerType;
        offer.status = "active";
        UserData data = new UserData();
        data.settings = offer;
        AppComponents.getCoreComponent(RuntimeEnvironment.getApplication()).getDataStore().userData = data;
    }

    private static int adRequests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Events")) {
            if (item.msg.equals("ad interstitial audience_network requested success")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void onlyTheFreeTiersHostScreenAsksForAnInterstitial() {
        signIn("2001", "free");
        ActivityController<LauncherActivity> screen = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(0, adRequests());
        // the app goes out of sight: the screen resumed last asks for an ad to show on return
        screen.pause().stop();
        assertEquals(1, adRequests());
        // back in front: no ad has loaded, so it is asked for again and none shows
        screen.start().resume();
        assertEquals(2, adRequests());
        screen.pause().stop().destroy();

        signIn("1001", "subscription");
        ActivityController<LauncherActivity> premium = Robolectric.buildActivity(LauncherActivity.class).setup();
        premium.pause().stop().start().resume();
        assertEquals(2, adRequests());
    }

    private static String json(String text) {
        return text.replace('\'', '"');
    }

    @Test
    public void adServerAnswersAreRead() throws Exception {
        assertEquals(PlacementResponse.ResponseKind.EMPTY, AdResponseParser.parse(null).kind);

        PlacementResponse ads = AdResponseParser.parse(json("{'type': 'ads', 'placements': [{'definition': "
                + "{'id': 'album_banner', 'type': 'banner'}, 'feature_config': '{}', 'ads': [{'adapter': 'audience', "
                + "'data': {'id': '7'}, 'trackers': ['http://t/1']}, {'adapter': 'direct'}]}]}"));
        assertEquals(PlacementResponse.ResponseKind.ADS, ads.kind);
        assertEquals("album_banner", ads.placement.definition.id);
        assertEquals(2, ads.placement.ads.size());
        assertEquals("7", ads.placement.ads.get(0).data.optString("id"));
        assertEquals("direct", ads.placement.ads.get(1).adapter);

        ErrorResponse error = (ErrorResponse) AdResponseParser.parse(json("{'type': 'error', 'message': 'No ads', "
                + "'code': 204, 'placements': [{'definition': {'id': 'home'}}]}"));
        assertEquals(204, error.code);
        assertEquals("home", error.placement.definition.id);
        // an error whose placement can't be read keeps its message and code
        error = (ErrorResponse) AdResponseParser.parse(json("{'type': 'error', 'message': 'Bad request', 'code': 400}"));
        assertEquals("Bad request", error.message);
        assertNull(error.placement);
        // any other answer: its error object if it has one, else nothing
        assertEquals(503, ((ErrorResponse) AdResponseParser.parse(json("{'error': {'code': 503}}"))).code);
        assertEquals(PlacementResponse.ResponseKind.EMPTY, AdResponseParser.parse(json("{'type': 'video'}")).kind);
        try {
            AdResponseParser.parse(json("{'type': 'ads', 'placements': []}"));
            fail("ads without a placement");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void aPooledAdStartsLoadingOnce() {
        AdLoadState load = new AdLoadState(new AdLoader("interstitial_unit", null),
                new zziw(RuntimeEnvironment.getApplication(), null, null, null));
        assertTrue(load.startLoading());
        assertTrue(load.started);
        assertTrue(load.valid);
        long started = load.loadTime;
        assertFalse(load.startLoading());
        assertEquals(started, load.loadTime);
        // the network had no ad: the failure waits in the load's queue, to be replayed
        assertEquals(1, load.callbacks.callbacks.size());
        assertTrue(load.callbacks.callbacks.get(0) instanceof FailedEvent);
    }
}
