/*
 * Shows a web page for a fixed URL inside a WebViewFragment2 and puts the page's title in the
 * host's toolbar. getInjector creates the inner fragment and makes this its page listener.
 * setFragment then hands it the URL, a server error message and this as its URL interceptor, so
 * setFragment does nothing unless getInjector ran first. The toolbar methods cast the activity to
 * ToolbarHost.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.deezer.android.inapp.InAppWebView;

public final class VideoWebFragment extends BaseFragment2 implements InAppWebView.Callback,
    WebViewFragment2.PageLoadListener, ContentFilter {

  @NonNull private String url;

  private WebViewFragment2 fragment;
  private WebViewFragment2.PageSource fragmentArgs;

  public VideoWebFragment(@NonNull final String url) {
    this.url = url;
    this.fragmentArgs = new WebViewFragment2.PageSource();
  }

  @Override
  public boolean getLogName() {
    return true;
  }

  @Override
  public ComponentInjector getInjector() {
    // Each call creates a new inner fragment and replaces the one stored before.
    this.fragment = new WebViewFragment2();
    this.fragment.pageListener = this;
    return this.fragment;
  }

  @Override public void setFragment(final Fragment fragment) {
    // The argument is ignored; only the fragment created by getInjector is set up.
    if (this.fragment != null) {

      // The same PageSource object is reused and gets the URL again on each call.
      this.fragmentArgs.url = this.url;
      this.fragment.setSource(this.fragmentArgs, Strings.get("message.error.server.v2"));
      this.fragment.setUrlInterceptor(this);
    }
  }

  @Override public boolean handleBackPressed() {
    return false;
  }

  @Override public void onStop() {
  }

  @Override @CallSuper public void refreshData() {}

  @Nullable
  @Override public String getTitle() {
    return "/video/";
  }

  @Override @CallSuper public void refresh() {}

  /** {@inheritDoc} */
  @Nullable
  @Override public PageHeader getToolbar() {
    return new TitleSubtitleItem("");
  }

  @Override public boolean isEnabled() {
    return false;
  }

  @Override
  public void onPageLoaded(final WebView webView) {
    // There is no null check here, unlike in canNotifyStartedAndVisible, so the activity must be a
    // ToolbarHost when a page finishes loading.
    final ToolbarHost toolbarHost = (ToolbarHost) this.activity;
    toolbarHost.getToolbar().setTitle(webView.getTitle());
  }

  @Override public void setActive(final boolean active) {

  }

  public void canNotifyStartedAndVisible() {
    final ToolbarHost toolbarHost = (ToolbarHost) this.activity;
    // Casting a null activity yields null, so this returns when the fragment has no activity.
    if (toolbarHost == null) {
      return;
    }
    toolbarHost.getToolbar().setTitle("Yolo!");
    toolbarHost.getAdapter().notifyChanged();
  }

  @Override public Fragment getFragment() {
    // This is null until getInjector has been called.
    return fragment;
  }
}
