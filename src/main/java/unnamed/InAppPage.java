package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.deezer.android.inapp.InAppWebView;

/**
 * The page of a web app (the app link opens it): the app's page of the app's site in an
 * {@link InAppWebView}, with its progress and error states; the app's scripts talk to the app
 * through the page's {@link InAppWebBridge}. The header shows the app's name, loaded when the link
 * does not give it.
 */
public final class InAppPage extends BaseFragment2 implements ApplicationCallback {
    private AppStudioWebFragment webFragment;
    private ProgressWebFragment.UrlHolder options;
    private String appId;
    private String appName;
    @Nullable
    InAppWebBridge bridge;

    @Override
    public final ComponentInjector getInjector() {
        webFragment = new AppStudioWebFragment();
        return webFragment;
    }

    /**
     * The app's page: base/&lt;language&gt;/mobile/app/&lt;id&gt;&lt;path&gt;, for the session.
     */
    @Override
    public final void refreshData() {
        appId = activity.getIntent().getStringExtra("appId");
        appName = activity.getIntent().getStringExtra("intent_app_name");
        String path = activity.getIntent().getStringExtra("path");
        if (appName == null) {
            AnalyticsContext.get().applicationManager.addListener(this);
            AnalyticsContext.get().applicationManager.loadApp(appId);
        }
        options = new ProgressWebFragment.UrlHolder();
        options.url = String.format("%s/%s/mobile/app/%s%s?sid=%s&android=%s", FeatureFlags.getBaseUrl(),
                Translations.getCurrentLocale().code, appId, path == null ? "" : path, SessionIdProvider.getSid(),
                DeviceInfo2.VersionInfo.versionCode);
    }

    @Override
    public final void setFragment(Fragment fragment) {
        ((ProgressWebFragment) fragment).setErrorState(options, 2130837864, Strings.get("message.notconnectedtotheinternet"));
    }

    /** The bridge is made once, when the page's web view is first shown. */
    @Override
    public final void onResume() {
        super.onResume();
        if (bridge == null) {
            bridge = new InAppWebBridge((ToolbarHost) activity, appId, appName,
                    (InAppWebView) activity.findViewById(R.id.inappwebview));
        }
    }

    @Override
    public final void onAppLoaded(AppEntity app) {
        if (app.id.equals(appId)) {
            AnalyticsContext.get().applicationManager.removeListener(this);
            appName = app.name;
            ((ScreenContext) activity).updateTitleAndActionBar();
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        AnalyticsContext.get().applicationManager.removeListener(this);
    }

    @Override
    public final void onAppsLoaded(java.util.List<AppEntity> apps) {
    }

    @Override
    public final void onAppAdded(String id) {
    }

    @Override
    public final void onAppRemoved(String id) {
    }

    @Override
    public final void onAppRemoveFailed(String id) {
    }

    @Override
    public final Fragment getFragment() {
        return webFragment;
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        return new TitleSubtitleItem(appName == null ? "" : appName);
    }

    @Nullable
    @Override
    public final String getTitle() {
        return "app";
    }
}
