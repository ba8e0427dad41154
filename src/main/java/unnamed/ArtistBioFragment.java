/*
 * Hosts an artist's biography in a web view fragment: getInjector creates that fragment, and
 * setFragment then gives it the biography text, a fallback message for missing data and this page
 * as its URL filter. Most other page hooks here do nothing or return false.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.deezer.android.inapp.InAppWebView;

public final class ArtistBioFragment extends BaseFragment2
        implements InAppWebView.PageListener,
        ContentFilter {
    @NonNull
    private ArtistModel artist;
    private WebViewFragment2 bioFragment;
    private String bioText;
    private WebViewFragment2.PageSource bioArgs;

    /**
     * The biography text is read once, at construction.
     */
    public ArtistBioFragment( @NonNull ArtistModel artist) {
        this.artist = artist;
        this.bioText = artist.getBiography();
        this.bioArgs = new WebViewFragment2.PageSource();
    }

    @Override
    public ComponentInjector getInjector() {
        bioFragment = new WebViewFragment2();
        return bioFragment;
    }

    @Override
    public void setFragment(Fragment fragment) {
        // Nothing is bound until getInjector has created the web view fragment.
        if (this.bioFragment == null) {
            return;
        }
        // The biography text is passed in as the page source's url.
        bioArgs.url = bioText;
        this.bioFragment.setSource(bioArgs, Strings.get("nodata.biography"));
        this.bioFragment.setUrlInterceptor((ContentFilter) this);
    }

    @Override
    public boolean getLogName() {
        return false;
    }

    @Override
    @CallSuper
    public void refresh() {
    }

    @Nullable
    @Override
    public String getTitle() {
        // Same pattern as the album page's path, with /bio appended.
        return "/artist/" + artist.getId() + "/bio";
    }

    @Override
    @CallSuper
    public void refreshData() {
    }

    @Override
    @Nullable
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(artist.getName());
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setActive(boolean active) {
    }

    public void refreshAll() {
    }

    @Override
    public Fragment getFragment() {
        return bioFragment;
    }

    public void canNotifyStartedAndVisible() {
        // The host activity is cast to ToolbarHost; without an activity no toolbar change is sent.
        ToolbarHost toolbarHost = (ToolbarHost) this.activity;
        if (toolbarHost != null) {
            toolbarHost.getToolbarObservable().notifyChanged();
        }
    }
}
