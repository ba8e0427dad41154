package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.LyricsDeepLink.LyricsDeepLinkBuilder;

/**
 * Base of the content pages (an artist, an album, a playlist). A link that opens the page may ask
 * for an action ("action" extra, with the "start_id" and "start_index" of the track to start
 * from), or lyrics ("showLyrics": the player opens on the lyrics once the page's content plays);
 * the action waits, for ten seconds at most, until the page's content is ready. A link that
 * reaches the page while it is already shown also reloads it when it comes back to the front.
 * <p>
 * The page's Fragment ({@link #getInjector()}) relays its lifecycle: its creation makes the page's
 * parts ({@link #onCreateComponents()}), its views bind them ({@link #setFragment}), its resume and
 * pause start and stop following the page's data, its end ({@link #refresh()}) lets go of what the
 * page showed. A tap on the page's header plays its content.
 */
public abstract class BaseContentFragment extends BaseFragment2 implements SearchController, PageListener, StringFactory,
        SwipeRefreshLayout.OnRefreshListener {
    /** The moment the page's content is ready ({@link #onDataReady()}). */
    static final String KEY_CONTENT_READY = "content_ready";
    /** The moment the page comes back to the front. */
    static final String KEY_RESUME = "resume";

    @NonNull
    private final State state = new State();
    @NonNull
    private final TimedActionQueue actionQueue = new TimedActionQueue();
    private boolean shown;

    /** Plays and opens what the page shows, and tells the page which of its tracks plays. */
    @NonNull
    protected final ContentLoader playback;
    /** Follows the track that plays, for the page's header. */
    @NonNull
    protected final MediaListener navigation;
    /** The page's content, as the player names the container of its tracks. */
    @NonNull
    final TrackItem content;
    @NonNull
    private final PlayerEvents playerEvents = new PlayerEvents();
    @NonNull
    private final AdPageHost pageHost = new AdPageHost();

    protected BaseContentFragment(@NonNull PageArguments arguments, @NonNull TrackItem content) {
        this.playback = arguments.loader;
        this.content = content;
        this.navigation = new HeaderPlayState();
    }

    /**
     * Plays the page's content, from the track with the id (none: from the track at the index,
     * or from the start for -1).
     */
    abstract void startPlayback(@Nullable String startId, int startIndex);

    /**
     * Loads the page's content again, as a pull to refresh does.
     */
    public void reload() {
        onRefresh();
    }

    /**
     * The content of the page as the player names it, to tell whether the page's content plays;
     * null for a page that does not say.
     */
    @Nullable
    TrackItem createTrackContext() {
        return null;
    }

    @NonNull
    static State getState(@NonNull BaseContentFragment fragment) {
        return fragment.state;
    }

    /** The app's context, for the page's links. */
    static Context getContext(@NonNull BaseContentFragment fragment) {
        return fragment.getContext2();
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        state.startId = intent.getStringExtra("start_id");
        state.startIndex = intent.getIntExtra("start_index", -1);
        if ("autoplay".equals(intent.getStringExtra("action"))) {
            actionQueue.enqueue(new StartPlaybackAction(this, KEY_CONTENT_READY));
        } else if ("showLyrics".equals(intent.getStringExtra("action"))) {
            actionQueue.enqueue(new OpenLyricsAction(this, KEY_CONTENT_READY));
        }
        if (shown) {
            actionQueue.enqueue(new ReloadAction(this, KEY_RESUME));
        }
        return true;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        shown = true;
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        actionQueue.performForKey(KEY_RESUME);
    }

    @CallSuper
    @Override
    public void onDataReady() {
        actionQueue.performForKey(KEY_CONTENT_READY);
    }

    @CallSuper
    @Override
    public void onDestroy2() {
        actionQueue.clear();
    }

    /**
     * The page's Fragment is made: the page makes its parts.
     */
    @Override
    public final void refreshData() {
        onCreateComponents();
    }

    /**
     * Makes the page's adapter and what binds to it, once the page has its activity.
     */
    @CallSuper
    protected void onCreateComponents() {
    }

    /**
     * The page's Fragment is gone: the page lets go of what it showed.
     */
    @Override
    public void refresh() {
    }

    /**
     * The page's menu: the page adds its actions.
     */
    @Override
    public final void setListeners(List<MenuActions.MenuAction> listeners) {
        addMenuItems(listeners);
    }

    protected void addMenuItems(List<MenuActions.MenuAction> menuItems) {
    }

    /**
     * The page's address in the app (such as /artist/3), for the statistics of the screens.
     */
    @Nullable
    protected abstract String getRoutePath();

    @Nullable
    @Override
    public final String getTitle() {
        return getRoutePath();
    }

    @Nullable
    @Override
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(null);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void setActive(boolean visible) {
    }

    /**
     * A tap on the page's header: the page plays.
     */
    @Override
    public void show() {
        startPlayback(null, -1);
    }

    @Override
    public void open() {
    }

    /** Keeps the page's content on the device. */
    protected void onSyncRequested() {
    }

    /**
     * The button of the error row: 0 loads the page again, 1 goes back online first.
     */
    @Override
    public void perform(int action) {
        if (activity != null) {
            OfflineDialogs.handleMenuAction(activity, action, this);
        }
    }

    @Override
    public final void retry() {
        reload();
    }

    /**
     * Loads a picture of the page's rows.
     */
    @Override
    public final void loadImage(@NonNull String url, @NonNull ImageView into) {
        Glide.with(into.getContext()).load(url).into(into);
    }

    /**
     * The page's menu is shown again; a page whose header hides updates it then.
     */
    public void onPrepareMenu() {
    }

    /**
     * Statistics of the page's events; the content that loaded ("content_loaded") also runs the
     * action that the link asked for.
     */
    protected final void log(@NonNull String event) {
        Analytics.logEvent(event);
        if ("content_loaded".equals(event)) {
            onDataReady();
        }
    }

    /**
     * Whether the page's content plays now, and which of its tracks.
     */
    @NonNull
    protected final PlayerEvents playbackEvents() {
        return playerEvents;
    }

    /**
     * Whether the page's menu entries that need the server can be used.
     */
    @NonNull
    protected final MenuState getMenuState() {
        return new MenuState(getAppComponent().isOnline());
    }

    /**
     * The content that the device keeps for listening offline (what the page's rows show of it).
     */
    @NonNull
    protected final ContentRepository playbackState() {
        return getSession().contentRepository();
    }

    /**
     * What the page's ads share with the screen that shows the page.
     */
    @NonNull
    protected final AdPageHost getHost() {
        return pageHost;
    }

    /**
     * The context that the page's rows are shown in.
     */
    @NonNull
    protected final Context getFragmentContext() {
        return activity != null ? activity : getContext2();
    }

    /**
     * The header's view shows whether the page's content plays.
     */
    final class HeaderPlayState extends MediaListener {
        @Override
        public void init() {
        }

        @Override
        public void onItemSelected(TrackItem item, int index) {
            View view = header == null ? null : header.getView();
            if (view != null) {
                view.setActivated(content.equals(item));
            }
        }
    }

    /**
     * Where the link asked playback to start.
     */
    static final class State {
        @Nullable
        String startId;
        int startIndex = -1;
    }

    /**
     * Timed action that starts playback from the stored start id, with "0" prepended, and the stored
     * start index; a null id is passed as null.
     */
    static final class StartPlaybackAction extends TimedActionQueue.TimedAction {
        final BaseContentFragment fragment;

        StartPlaybackAction(BaseContentFragment fragment, String id) {
            super(id);
            this.fragment = fragment;
        }

        @Override
        public final void execute() {
            String content =
                    BaseContentFragment.getState(this.fragment).startId != null ? StringHelper.prepend(
                            "0", BaseContentFragment.getState(this.fragment).startId) : null;
            this.fragment.startPlayback(content,
                    BaseContentFragment.getState(this.fragment).startIndex);
        }
    }

    /**
     * Timed action that reloads the fragment when it runs.
     */
    static final class ReloadAction extends TimedActionQueue.TimedAction {

        final BaseContentFragment fragment;

        ReloadAction(BaseContentFragment fragment, String id) {
            super(id);
            this.fragment = fragment;
        }

        @Override
        public final void execute() {
            this.fragment.reload();
        }
    }

    /**
     * Timed action that opens lyrics with the player expanded, but only while the playing item matches
     * this fragment's track context.
     */
    static final class OpenLyricsAction extends TimedActionQueue.TimedAction {

        final BaseContentFragment fragment;

        OpenLyricsAction(BaseContentFragment fragment, String id) {
            super(id);
            this.fragment = fragment;
        }

        @Override
        public final void execute() {
            LyricsDeepLinkBuilder builder = new LyricsDeepLinkBuilder();
            builder.playerExpanded = true;
            LyricsDeepLink deepLink = builder.build();
            Context context = BaseContentFragment.getContext(this.fragment);
            ((UrlHandler.Factory) null).createHandlerWithConfig(context, AppComponents.from(context).getConfig()).setDeepLink(deepLink).execute();
        }

        @Override
        public final boolean canExecute() {
            // No playing item means the action is not run.
            TrackItem trackItem = PlayerManager.getInstance().getPlayingItem();
            return trackItem != null && trackItem.equals(this.fragment.createTrackContext());
        }
    }
}
