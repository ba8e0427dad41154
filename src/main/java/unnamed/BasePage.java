package unnamed;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A content page ({@link BaseContentFragment}) under the names the radio page was written with:
 * it gets its activity ({@link #onAttachActivity}) and makes its views' parts ({@link #initViews})
 * when its Fragment is made, binds them to the Fragment's views ({@link #setupFragmentAdapter}),
 * plays from its header ({@link #onVisible()}) or from a link's autoplay ({@link #onLoadFailed}).
 */
public abstract class BasePage extends BaseContentFragment {
    /** The page's player ({@link #playback}) under the name the page uses. */
    @NonNull
    protected final ContentLoader refreshData;
    /** The header's play state ({@link #navigation}) under the name the page uses. */
    @NonNull
    protected final MediaListener tracker;
    @Nullable
    private ComponentInjector contentFragment;

    protected BasePage(@NonNull PageArguments arguments, @NonNull TrackItem content) {
        super(arguments, content);
        this.refreshData = playback;
        this.tracker = navigation;
    }

    /** Makes the page's Fragment, which shows its list. */
    protected abstract ComponentInjector createContentFragment();

    @Override
    public final ComponentInjector getInjector() {
        if (contentFragment == null) {
            contentFragment = createContentFragment();
        }
        return contentFragment;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        setupFragmentAdapter(fragment);
    }

    /** The page's Fragment has its views: the page binds its list to it. */
    protected abstract void setupFragmentAdapter(Fragment fragment);

    @Override
    protected final void onCreateComponents() {
        super.onCreateComponents();
        onAttachActivity(activity);
        initViews();
    }

    /** The page has its activity. */
    @CallSuper
    protected void onAttachActivity(Activity activity) {
    }

    /** Makes the page's adapter and what binds to it. */
    @CallSuper
    protected void initViews() {
    }

    /** A tap on the page's header. */
    @Override
    public final void show() {
        onVisible();
    }

    /** Plays the page's content, as a tap on its header asks. */
    public abstract void onVisible();

    @Override
    final void startPlayback(@Nullable String startId, int startIndex) {
        onLoadFailed(startId, startIndex);
    }

    /** Plays the page's content, as the link asked (from the track with the id, or at the index). */
    protected abstract void onLoadFailed(@Nullable String startId, @IntRange(from = -1) int startIndex);

    @Override
    final TrackItem createTrackContext() {
        return getPageKey();
    }

    /** The container of the page's tracks that the player plays when the page plays. */
    protected abstract TrackItem getPageKey();

    @Nullable
    @Override
    protected final String getRoutePath() {
        return buildStationPath();
    }

    /** The page's address in the app. */
    @Nullable
    protected abstract String buildStationPath();
}
