package unnamed;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A content page ({@link BaseContentFragment}) of a playlist, under the names its page was
 * written with: its views are set up ({@link #initViews()}), it follows the playlist while its
 * Fragment shows ({@link #subscribeEvents()}, {@link #unsubscribeEvents()}) and plays from the
 * track the link names ({@link #playTrackAt}).
 */
public abstract class PlaylistBaseFragment extends BaseContentFragment implements PlayableListener {
    /** The page's player ({@link #playback}) under the name the page uses. */
    @NonNull
    protected final ContentLoader navigator;
    /** The header's play state ({@link #navigation}) under the name the page uses. */
    @NonNull
    protected final MediaListener pageContext;
    @Nullable
    private ComponentInjector contentFragment;

    protected PlaylistBaseFragment(@NonNull PageArguments arguments, @NonNull TrackItem content) {
        super(arguments, content);
        this.navigator = playback;
        this.pageContext = navigation;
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

    /** The page's Fragment. */
    public abstract Fragment getContentFragment();

    @Override
    public final Fragment getFragment() {
        return (Fragment) getInjector();
    }

    @Override
    public final void setFragment(Fragment fragment) {
        onFragmentReady(fragment);
    }

    /** The page's Fragment has its views: the page binds its list to it. */
    protected abstract void onFragmentReady(Fragment fragment);

    @Override
    protected final void onCreateComponents() {
        super.onCreateComponents();
        initViews();
    }

    @Override
    public final void refresh() {
        releaseTrackContainer();
    }

    @Override
    public final void onStart() {
        super.onStart();
        onShow();
    }

    @Override
    public final void onResume() {
        super.onResume();
        subscribeEvents();
    }

    @Override
    public final void onPause() {
        unsubscribeEvents();
    }

    @Override
    public final void onDestroy2() {
        super.onDestroy2();
        savePlaylist();
    }

    @Override
    public final boolean handleBackPressed() {
        return handleBack();
    }

    @Override
    final void startPlayback(@Nullable String startId, int startIndex) {
        playTrackAt(startId, startIndex);
    }

    @Override
    final TrackItem createTrackContext() {
        return createTrackItem();
    }

    @Nullable
    @Override
    protected final String getRoutePath() {
        return getPagePath();
    }

    @CallSuper
    protected void initViews() {
    }

    @CallSuper
    protected void subscribeEvents() {
    }

    @CallSuper
    protected void unsubscribeEvents() {
    }

    @CallSuper
    protected void onShow() {
    }

    @CallSuper
    protected void releaseTrackContainer() {
    }

    /** The back press: whether the page took it. */
    public boolean handleBack() {
        return false;
    }

    /** The page ends: what changed of the playlist is told. */
    protected abstract void savePlaylist();

    protected abstract void playTrackAt(@Nullable String trackId, @IntRange(from = -1L) int position);

    protected abstract TrackItem createTrackItem();

    @Nullable
    protected abstract String getPagePath();

    /** The context the page's rows are shown in ({@link #getFragmentContext()}). */
    @NonNull
    protected final Context getContext() {
        return getFragmentContext();
    }

    /** Statistics of the page's events ({@link #log}). */
    protected final void reportState(@NonNull String event) {
        log(event);
    }

    /** Indexes the page for the device's search ({@link #indexItem}). */
    protected final void updatePageInfo(@NonNull IndexableItem item) {
        indexItem(item);
    }

    /** The session's services, where the playlists' changes are told ({@link #getSession()}). */
    @NonNull
    protected final Session2 getEventHub() {
        return getSession();
    }

    /** The settings that change how the page's rows show. */
    @NonNull
    protected final AnalyticsContext.Settings getSettings() {
        return AnalyticsContext.get().settings;
    }

    /**
     * The picture of the playlist's row.
     */
    @Override
    public final void loadIcon(@NonNull Playable playable, @NonNull ImageView icon) {
        if (playable instanceof Playlist) {
            Glide.with(icon.getContext()).load(ImageUrlBuilder.getInstance().build(((Playlist) playable).getImageId(), 6, 250, 250)).into(icon);
        }
    }
}
