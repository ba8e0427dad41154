/*
 * Shows the app studio web page in a web fragment and links the activity's in-app web view back to
 * this screen. refreshData builds the page URL and a fresh URL holder. setFragment passes both, an
 * offline error message and this object as content filter to the web fragment, so refreshData must
 * run before it. onResume registers this object with the web view and its helper.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.deezer.android.inapp.InAppWebView;

public final class AppStudioFragment extends BaseFragment2 implements InAppWebView.Listener, AppStudioWebCallback, ContentFilter {

    private AppStudioWebFragment studioFragment;
    private String studioUrl;
    private ProgressWebFragment.UrlHolder options;
    private AppStudioWebHelper studioHelper;

    @Override
    public final ComponentInjector getInjector() {
        // Each call creates a new web fragment, which getFragment then returns.
        this.studioFragment = new AppStudioWebFragment();
        return studioFragment;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        this.options.url = studioUrl;
        ((ProgressWebFragment) fragment).setErrorState(options, 2130837864, Strings.get("message.notconnectedtotheinternet"));
        ((ProgressWebFragment) fragment).setContentFilter((ContentFilter) this);
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final Fragment getFragment() {
        return studioFragment;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The web view is looked up again on every resume, and a new helper is built around it.
        final InAppWebView inAppWebView = (InAppWebView) activity.findViewById(R.id.inappwebview);
        inAppWebView.setListener(this);
        studioHelper = new AppStudioWebHelper(activity, inAppWebView);
        studioHelper.callback = this;

    }

    @Override
    public final void refresh() {
    }

    @Override
    @Nullable
    public final String getTitle() {
        return "appstudio";
    }

    @Override
    public final void refreshData() {
        String lc = Translations.getCurrentLocale().code;
        // For example, base URL B with locale code fr yields B/fr/mobile/appstudio.
        String url =  String.format("%s%s%s",FeatureFlags.getBaseUrl(), "/"+lc, "/mobile/appstudio");
        options = new ProgressWebFragment.UrlHolder();
        String studioId = activity.getIntent().getStringExtra("intent_studio_app_id");

        // A studio id from the launching intent is appended as one more path segment, e.g.
        // B/fr/mobile/appstudio/42.
        if(null != studioId) {
            url += "/"+studioId;
        }
        // The session id and app version code are sent as the sid and android query parameters.
        studioUrl = String.format("%s?&sid=%s&android=%s", url, SessionIdProvider.getSid(), DeviceInfo2.VersionInfo.versionCode);
        new StringBuilder("appStudio called URL : ").append(studioUrl);
        DebugLog.trace();

        indexItem(IndexableItem.create(Strings.get("title.appstudio").toString(), "appstudio"));
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.get("title.appstudio"));
    }


    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final void notifyToolbarChanged() {
        final ToolbarHost mActionBarHost = (ToolbarHost) activity;
        // A missing activity skips the notification; a non-null one must implement ToolbarHost or
        // the cast above fails.
        if(null != mActionBarHost) {
            mActionBarHost.getToolbarObservable().notifyChanged();
        }
    }

    @Override
    public final boolean shouldIntercept() {
        return false;
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }
}
