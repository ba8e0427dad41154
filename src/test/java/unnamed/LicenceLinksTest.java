/*
 * Checks two deep links through the intents they build under Robolectric. One is the licence
 * landing link, whose parcelled parameters carry a listing source, a licence type and a
 * call-to-action text. The other is the trial-end link, which may carry a labels object. The
 * landing test swaps the user data in the core component's data store between calls, which shows
 * the licence is read each time an intent is built. The tear-down resets the app config so the
 * user id set here does not leak into later tests.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.deezer.core.data.model.policy.LicenceParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The offers' licence landing link (call to action from the current licence) and the trial-end
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceLinksTest {
    /**
     * Robolectric's application context, used to build every intent in this class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        // Runs after each test because the landing test writes a user id into the shared app
        // config.
        AppConfig.reset();
    }

    /**
     * Round-trips the parameters through a Parcel to prove reason and type survive, then rereads
     * the raw parcel for the call-to-action text. The helper relies on the written layout starting
     * with one int followed by the text as a string; if writeToParcel changes that order, this
     * returns the wrong field.
     */
    private static String callToAction(LicenceLandingDeepLink.LandingParams params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LicenceLandingDeepLink.LandingParams copy = LicenceLandingDeepLink.LandingParams.CREATOR.createFromParcel(parcel);
        assertEquals(params.reason, copy.reason);
        assertEquals(params.type, copy.type);
        // Rewinds again because createFromParcel left the read position past the data.
        parcel.setDataPosition(0);
        parcel.readInt();
        String text = parcel.readString();
        // The parcel goes back to the pool here, so the text must be read before this.
        parcel.recycle();
        return text;
    }

    /**
     * The parameters travel as the parcelable extra under "reason"; getParcelableExtra gives null
     * when the link puts none.
     */
    private LicenceLandingDeepLink.LandingParams landing(LicenceLandingDeepLink link) {
        Intent intent = link.createIntent(context, new ActivityRegistry());
        return intent.getParcelableExtra("reason");
    }

    @Test
    public void landingShowsTheCallToActionOfTheCurrentLicence() {
        LicenceLandingDeepLink link = new LicenceLandingDeepLink(Uri.parse("app://host/offers"), ListingSource.OFFERS);
        // no licence known: the app's own call to action
        LicenceLandingDeepLink.LandingParams params = landing(link);
        assertEquals(ListingSource.OFFERS, params.reason);
        assertEquals(LicenceParser.Licence.Type.DEFAULT, params.type);
        assertEquals("Subscribe", callToAction(params));

        // the licence is read when the screen opens: a partner's licence with its own call to action
        AppConfig.getUser().id = "3001";
        // An active B2B subscription whose eligibility JSON names its own CALL_TO_ACTION, which
        // should turn the type to EXTERNAL and take the text from the JSON.
        UserSettings offer = new UserSettings();
        offer.type = "subscription";
        offer.status = "active";
        offer.isB2b = true;
        UserData data = new UserData();
        data.settings = offer;
        data.offerEligibilities = new OfferEligibilities();
        data.offerEligibilities.value = "{\"TRIAL\": false, \"CALL_TO_ACTION\": \"Ask your company\"}";
        // The same link object is reused below, so the changed type shows the store is read when
        // the intent is built, not when the link is made.
        AppComponents.getCoreComponent(context).getDataStore().userData = data;
        params = landing(link);
        assertEquals(LicenceParser.Licence.Type.EXTERNAL, params.type);
        assertEquals("Ask your company", callToAction(params));

        // a licence without one keeps the app's
        data.offerEligibilities.value = "{\"TRIAL\": true}";
        // With isB2b off and a JSON holding only TRIAL, the type falls back to DEFAULT and the
        // text to "Subscribe".
        offer.isB2b = false;
        params = landing(new LicenceLandingDeepLink(Uri.parse("app://host/offersautopromo?trial=true"),
                ListingSource.OFFERS_AUTOPROMO));
        // trial=true in the query turns the reason into TRIAL even though the link was built with
        // OFFERS_AUTOPROMO; the next assertion shows trial=false keeps the given source.
        assertEquals(ListingSource.TRIAL, params.reason);
        assertEquals(LicenceParser.Licence.Type.DEFAULT, params.type);
        assertEquals("Subscribe", callToAction(params));
        assertEquals(ListingSource.OFFERS_AUTOPROMO, landing(new LicenceLandingDeepLink(
                Uri.parse("app://host/offersautopromo?trial=false"), ListingSource.OFFERS_AUTOPROMO)).reason);
    }

    @Test
    public void trialEndLinkCarriesItsLabelsWhenItHasThem() {
        ActivityRegistry registry = new ActivityRegistry();
        FragmentFactory trialEnd = new FragmentFactory(new FragmentFactory.LabelsCta("Keep the ads", "Go Premium"));
        Intent intent = new TrialEndDeepLink(trialEnd).createIntent(context, registry);
        assertEquals(registry.getTrialEndActivity().getName(), intent.getComponent().getClassName());
        FragmentFactory extra = intent.getParcelableExtra("trialend_data");
        assertEquals("Keep the ads", extra.mLabelsCta.mCtaPrimary);
        assertEquals("Go Premium", extra.mLabelsCta.mCtaSecondary);

        // A link built without a factory adds no "trialend_data" extra at all.
        assertFalse(new TrialEndDeepLink().createIntent(context, registry).hasExtra("trialend_data"));
    }
}
