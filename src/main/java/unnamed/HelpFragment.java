/*
 * Help page shown in a web-view fragment: refreshData creates the URL holder, getInjector creates
 * the fragment, and setFragment fills the holder with a help-centre URL for the current locale and
 * sets the fragment's error state.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class HelpFragment extends BaseFragment2 {
    WebViewFragment3 helpFragment;
    ProgressWebFragment.UrlHolder   helpRequest;

    @Override
    public final ComponentInjector getInjector() {
        this.helpFragment = new WebViewFragment3();
        return this.helpFragment;
    }

    /**
     * Relies on refreshData and getInjector having run first; otherwise the holder or the fragment
     * is null and this throws.
     */
    @Override
    public final void setFragment(Fragment fragment) {
        String url = String.format("http://help.example/hc/%s", Translations.getCurrentLocale().tag);
        this.helpRequest.url = url;
        this.helpFragment.setErrorState(this.helpRequest, 2130837902, Strings.get("message.error.network.nonetwork"));
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final void refresh() {
    }

    /**
     * Back presses are never consumed here.
     */
    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Override
    @Nullable
    public final PageHeader getToolbar() {
        return new HelpHeader();
    }

    @Override
    @Nullable
    public final String getTitle() {
        return "help";
    }

    @Override
    public final void refreshData() {
        this.helpRequest = new ProgressWebFragment.UrlHolder();
    }

    @Override
    public final void onDataReady() {
    }

    @Override
    public final Fragment getFragment() {
        return this.helpFragment;
    }
}
