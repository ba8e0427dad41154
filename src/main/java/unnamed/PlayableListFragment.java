package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A content page ({@link BaseContentFragment}) of a list of playable items (a show's episodes, a
 * playlist of episodes), under the names its pages were written with: its parts are made
 * ({@link #onCreate()}), its Fragment's views take its list ({@link #attachMenu}), it lets go of
 * them when the Fragment is gone ({@link #onDetach()}), and it plays all from its header
 * ({@link #onPlayAll()}).
 */
public abstract class PlayableListFragment extends BaseContentFragment {
    /** The page's player ({@link #playback}) under the name the pages use. */
    @NonNull
    protected final ContentLoader playerController;
    /** The header's play state ({@link #navigation}) under the name the pages use. */
    @NonNull
    protected final MediaListener trackHandler;
    @Nullable
    private ComponentInjector contentFragment;

    protected PlayableListFragment(@NonNull PageArguments arguments, @NonNull TrackItem content) {
        super(arguments, content);
        this.playerController = playback;
        this.trackHandler = navigation;
    }

    /** Makes the page's Fragment, which shows its list. */
    protected abstract ComponentInjector createFragmentContent();

    @Override
    public final ComponentInjector getInjector() {
        if (contentFragment == null) {
            contentFragment = createFragmentContent();
        }
        return contentFragment;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        attachMenu(fragment);
    }

    /** The page's Fragment has its views: the page binds its list to it. */
    protected abstract void attachMenu(Fragment fragment);

    @Override
    protected final void onCreateComponents() {
        super.onCreateComponents();
        onCreate();
    }

    /** Makes the page's adapter and what binds to it. */
    @CallSuper
    protected void onCreate() {
    }

    @Override
    public final void refresh() {
        onDetach();
    }

    /** The page's Fragment is gone: the page lets go of what it followed. */
    @CallSuper
    protected void onDetach() {
    }

    @Override
    final void startPlayback(@Nullable String startId, int startIndex) {
        onPlayAll();
    }

    /** Plays the page's items from the first (or pauses them when they play). */
    public abstract void onPlayAll();

    @Override
    final TrackItem createTrackContext() {
        return getPlayerConfig();
    }

    abstract TrackItem getPlayerConfig();

    @Nullable
    @Override
    protected final String getRoutePath() {
        return getScreenPath();
    }

    @Nullable
    protected abstract String getScreenPath();
}
