package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * The offers screen, a page of the server in the app's web view. The offers links open the
 * offers page that the user's data names (the page of the user's offer), at the offer and with
 * the origin they carry; a web request (the paywall overlay, the no-freemium offer, the links
 * dialog) opens its own page, as its display and launch options say. A user that the offers'
 * landing finds eligible to a free trial is offered one over the page.
 */
public final class OffersActivity extends HostActivity implements WebViewFragment4.EventListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("hide_toolbar", false)) {
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        if (savedInstanceState != null) {
            return;
        }
        String url = getPageUrl();
        if (url == null) {
            // the user's data has not come yet: there is no page to show
            finish();
            return;
        }
        WebViewFragment4 page = new WebViewFragment4();
        Bundle args = new Bundle();
        args.putBoolean("show_close_button", getIntent().getBooleanExtra("show_close", false));
        args.putBoolean("webview_offerbox", getIntent().getData() == null);
        page.setArguments(args);
        page.setUrlState(new UrlState(url));
        getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commit();
        LicenceLandingDeepLink.LandingParams landing = getIntent().getParcelableExtra("reason");
        if (landing != null && UserSession.isEligible(AppConfig.getUserId())) {
            TrialActivationDialogFragment.newInstance(landing.reason).show(getSupportFragmentManager(), "trial");
        }
    }

    /** The web request's page, else the user's offers page at the offer and origin asked for. */
    private String getPageUrl() {
        Uri data = getIntent().getData();
        if (data != null) {
            return data.toString();
        }
        UserData user = AppComponents.getPreferences(this).getDataStore().userData;
        if (user == null || TextUtils.isEmpty(user.offerBoxUrl)) {
            return null;
        }
        Uri.Builder url = Uri.parse(user.offerBoxUrl).buildUpon();
        String offerId = getIntent().getStringExtra("EXTRA_OFFER_ID");
        if (offerId != null) {
            url.appendQueryParameter("offer_id", offerId);
        }
        LicenceLandingDeepLink.LandingParams landing = getIntent().getParcelableExtra("reason");
        String origin = landing != null ? landing.reason.name() : getIntent().getStringExtra("EXTRA_ORIGIN");
        if (origin != null) {
            url.appendQueryParameter("origin", origin);
        }
        return url.build().toString();
    }

    @Override
    protected ScreenController getScreenController() {
        return new TextHeaderPage(this, Strings.get("title.offer"));
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
    }

    @Override
    public void onResultsReceived(Object[] results) {
    }

    @Override
    public void onNavigating() {
    }

    @Override
    public void onCloseClicked() {
        finish();
    }

    /** A sign-out link of the page signs the user out. */
    @Override
    public void onLogout() {
        UrlHandler.Factory.createHandler(this).setDeepLink(new LogoutDeepLink(AppComponents.from(this))).execute();
    }
}
