package unnamed;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * A content page ({@link BaseContentFragment}) of a list of tracks, such as an album, under the
 * names its pages were written with: the page's parts are set up with its adapters
 * ({@link #setUpAdapters()}), it follows its data while its Fragment shows
 * ({@link #subscribeAll()}, {@link #unsubscribeAll()}) and plays from a track it scrolls to.
 */
public abstract class TrackListPage extends BaseContentFragment {
    /** The page's player ({@link #playback}) under the name the pages use. */
    @NonNull
    protected final ContentLoader albumActions;
    /** The header's play state ({@link #navigation}) under the name the pages use. */
    @NonNull
    protected final MediaListener eventTracker;
    @Nullable
    private ComponentInjector contentFragment;

    protected TrackListPage(@NonNull PageArguments arguments, @NonNull TrackItem content) {
        super(arguments, content);
        this.albumActions = playback;
        this.eventTracker = navigation;
    }

    /**
     * Makes the page's Fragment, which shows its list.
     */
    protected abstract ComponentInjector createContentFragment();

    @Override
    public final ComponentInjector getInjector() {
        if (contentFragment == null) {
            contentFragment = createContentFragment();
        }
        return contentFragment;
    }

    @Override
    public final Fragment getFragment() {
        return (Fragment) getInjector();
    }

    @Override
    public final void setFragment(Fragment fragment) {
        bindFragment(fragment);
    }

    /**
     * The page's Fragment has its views: the page binds its list to it.
     */
    protected abstract void bindFragment(Fragment fragment);

    @Override
    protected final void onCreateComponents() {
        super.onCreateComponents();
        setUpAdapters();
    }

    @Override
    public final void refresh() {
        onFragmentHidden();
    }

    @Override
    public final void onStart() {
        super.onStart();
        onFragmentShown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        subscribeAll();
    }

    @Override
    public final void onPause() {
        unsubscribeAll();
    }

    @Override
    final void startPlayback(@Nullable String startId, int startIndex) {
        scrollToTrack(startId, startIndex);
    }

    @Override
    final TrackItem createTrackContext() {
        return getPlayerContext();
    }

    @Nullable
    @Override
    protected final String getRoutePath() {
        return getScreenPath();
    }

    @CallSuper
    protected void setUpAdapters() {
    }

    @CallSuper
    protected void subscribeAll() {
    }

    @CallSuper
    protected void unsubscribeAll() {
    }

    @CallSuper
    protected void onFragmentShown() {
    }

    @CallSuper
    protected void onFragmentHidden() {
    }

    /** Plays the page's tracks from the one with the id, or else from the position. */
    protected abstract void scrollToTrack(@Nullable String trackId, @IntRange(from = -1) int trackPos);

    protected abstract TrackItem getPlayerContext();

    @Nullable
    protected abstract String getScreenPath();

    /** Shows the state of the list's rows again. */
    public abstract void refreshList(boolean forceRefresh);

    /** The player's panel was closed. */
    public void onPlayerHidden() {
    }

    /** Statistics of the page's events ({@link #log}). */
    protected final void trackEvent(@NonNull String event) {
        log(event);
    }

    /** The page's events of the player ({@link #playbackEvents()}). */
    @NonNull
    protected final PlayerEvents trackEvents() {
        return playbackEvents();
    }

    /** Indexes the page for the device's search ({@link #indexItem}). */
    protected final void indexPage(@NonNull IndexableItem item) {
        indexItem(item);
    }

    /** The session's services ({@link #getSession()}). */
    @NonNull
    protected final Session2 services() {
        return getSession();
    }

    /** The screen that shows the page. */
    @NonNull
    protected final Context hostContext() {
        return getFragmentContext();
    }

    /** What the page's ads share with the screen that shows the page. */
    @NonNull
    protected final AdPageHost host() {
        return getHost();
    }

    /** Adds the page's menu actions. */
    @Override
    protected void addMenuItems(List<MenuActions.MenuAction> menuItems) {
    }
}
