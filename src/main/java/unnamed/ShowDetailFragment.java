/*
 * Shows a show's details and episode list, reloaded on demand and kept current from repository
 * events. Each boolean pushed into refreshSubject triggers showRepository.load, and showSubscriber
 * applies the result. ShowEventListener takes loaded shows and errors from the same repository and
 * applies them the same way. Both paths accept a show only when its id matches the current one,
 * replace show, re-index the title, and refresh the header, buttons and menu once onCreate has
 * built them. onResume registers the listener and loads, and onDetach unregisters and disposes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public final class ShowDetailFragment extends PlayableListFragment implements DataChangeListener, EpisodeClickListener, EpisodeMenuListener, SwipeRefreshLayout.OnRefreshListener {

    @NonNull
    private Episode show;

    @NonNull
    private final ShowRepository showRepository;

    private AnoItemBinder menuFragment;
    @NonNull
    private final ShowListener showListener;

    @NonNull
    private final PlaylistHeaderFactory summaryListener;

    private NavigationAdapter adapter;

    private AdapterFragmentPlaceholder adapterFragment;

    private ShowHeaderController adapterHolder;

    private ButtonListAdapter sorter;
    private final Listener<EpisodeTrack> cardPresenter;
    private ContextActionBuilder headerAdapter;

    @NonNull
    private final StateSubject<Boolean> refreshSubject;
    @Nullable
    private Subscription loadSubscription;
    @NonNull
    private EventStream<Episode> showObservable;

    Callback2<Episode> showSubscriber;
    Callback2<Throwable> errorSubscriber;

    private IndexedItem playlistStore;

    public ShowDetailFragment(@NonNull Context context, @NonNull Episode episode, @NonNull PageArguments params) {
        super(params, new TrackItem(SocialMixType.SHOW, episode.id));
        showRepository = AnalyticsContext.get().showRepository;
        showListener = new ShowEventListener();
        summaryListener = new SummaryClickListener();
        showSubscriber = new Callback2<Episode>() {
            @Override
            public final void call(Episode obj) {
                Episode show = (Episode) obj;

                // Null results and shows with a different id are ignored, leaving show untouched.
                if (show != null && ShowDetailFragment.this.show.id.equals(show.id)) {
                    ShowDetailFragment.this.show = show;
                    showTitle();
                    // adapterHolder exists only after onCreate; earlier results update show and
                    // its indexed title but no views.
                    if (adapterHolder != null) {
                        adapterHolder.update(show.getEpisodes());
                        log("content_loaded");
                        sorter.setActions(headerAdapter.getActions());
                        updateMenu(show);
                    }
                }
            }
        };
        errorSubscriber = new Callback2<Throwable>() {
            @Override
            public final void call(Throwable obj) {
                Throwable error = (Throwable) obj;
                Content failure = ErrorMapper.map(error);
                adapter.showError(ErrorViews.create(ShowDetailFragment.this.getContext2(), failure));
                adapterHolder.showState(8);
            }
        };
        ShowDetailFragment.this.show = episode;
        cardPresenter = new Listener<>(new ShowItemMenu(context, this.show, false, false));
        headerAdapter = new ContextActionBuilder(this.show.id);
        // Starts false, so the first emission asks for a non-full load.
        refreshSubject = StateSubject.create(false);
        showObservable = refreshSubject.flatMap(new ErrorConsumer() {
            @Override
            public final Object apply(Object obj) {
                Boolean fullRefresh = (Boolean) obj;
                // The flag passes straight through: loadShow(true) requests a full reload of the
                // current show id.
                return ShowDetailFragment.this.showRepository.load(ShowDetailFragment.this.show.id, fullRefresh.booleanValue());
            }
        }, Integer.MAX_VALUE);
    }

    private TrackQueue buildPlayQuery() {
        // Queue scoped to the show, with a set to talk episodes and tagged with the show mix.
        TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(PlayScope.SHOW, show.id);
        builder.a = ContentState.TALK_EPISODE;
        return builder.withMix(SocialMixType.SHOW, show.id).build();
    }

    private void showTitle() {
        CharSequence title = show.title;
        if (!TextUtils.isEmpty(title)) {
            // Indexes the page under its title and path, skipped when the title is empty.
            indexItem(IndexableItem.create(title.toString(), new StringBuilder("/show/").append(show.id).toString()));
        }
    }

    private void updateMenu(Episode show) {
        Activity activity = this.activity;
        // The menu is rebuilt only while attached to an activity and only for events about this
        // show.
        if (activity != null && this.show.id.equals(show.id)) {
            activity.invalidateOptionsMenu();
        }
    }

    private void loadShow(boolean fullRefresh) {
        // The flag is pushed before the active check so a live subscription still sees it; a new
        // subscription is made only when none is active.
        refreshSubject.push(fullRefresh);
        if (Subscriptions.isActive(loadSubscription)) {
            return;
        }
        // Results are delivered on the main thread.
        loadSubscription = showObservable.observeOn(MainThreadScheduler.get()).subscribe(showSubscriber, errorSubscriber);
    }

    @Override
    public final void onPause() {
        if (menuFragment != null && !ActivityStateUtils.isFinishing(activity)) {
            menuFragment.reload();
        }
    }

    protected final ComponentInjector createFragmentContent() {
        menuFragment = new AnoItemBinder();
        return menuFragment;
    }

    protected final void attachMenu(Fragment fragment) {
        if (menuFragment == fragment) {
            // Binds only for the fragment made by createFragmentContent, passing the views built
            // in onCreate.
            menuFragment.bindConfig(new DefaultHeroConfig(adapter, adapterFragment, adapterHolder, super.trackHandler, sorter, this, this));

        }
    }

    public final void onItemClick(@NonNull EpisodeTrack item) {
        List episodes = show.getEpisodes();
        // Plays every episode of the show in repository order, starting at item.
        PlayerManager.get().play(episodes, item, buildPlayQuery(), true);
    }

    public final void onDataChanged(boolean visible) {
        adapter.notifyDataSetChanged();
    }

    public final boolean onItemTouch(@NonNull View view, @NonNull EpisodeTrack episode) {
        cardPresenter.show(episode, view);
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.refreshView("download_bar", null);
        }
    }

    public final void onItemDrag(@NonNull View view, @NonNull EpisodeTrack episode) {
        cardPresenter.show(episode, view);
    }

    protected final void addMenuItems(List<MenuActions.MenuAction> items) {
        int menuPlay;
        // The first action code depends on subscription: 45 when subscribed, 44 otherwise; code 11
        // is always added after it.
        menuPlay = show.subscribed ? 45 : 44;
        items.add(MenuActions.getActionWithState(menuPlay, true, show));
        items.add(MenuActions.getActionWithState(11, true, show));
    }

    public final void onRefreshTriggered() {
        loadShow(true);
    }

    public final Fragment getFragment() {
        return menuFragment;
    }

    @Nullable
    protected final String getScreenPath() {
        return new StringBuilder("/show/").append(show.id).toString();
    }

    @Override
    protected final void onCreate() {
        super.onCreate();
        boolean premium = AppConfig.getInstance().hasAccess(AccessLevel.FEATURE);
        // The empty-list header label changes with FEATURE access.
        CharSequence emptyText = AnalyticsContext.get().resources.labels.getHeaderLabel(PlayScope.SHOW, premium);
        playlistStore = new IndexedItem();
        adapter = new NavigationAdapter(this, playlistStore,
                EmptyViewConfig.of("nodata.items", R.drawable.avd__track_list_empty), show, this, summaryListener, menuFragment.offsetSubject);
        ActivityAttachment.attach(menuFragment, adapter, playlistStore);
        adapterFragment = new AdapterFragmentPlaceholder(activity, adapter.sectionsState.source, show, emptyText);
        adapterHolder = new ShowHeaderController(adapter, adapterFragment);
        sorter = new ButtonListAdapter(headerAdapter.getActions(), this);
        IndexedTrack indexedTrack = new IndexedTrack();
        EventDispatcher.create(menuFragment, indexedTrack, super.playerController).addListener(new TrackEventForwarder(super.trackHandler));
    }

    @Override
    final TrackItem getPlayerConfig() {
        return new TrackItem(SocialMixType.SHOW, show.id);
    }

    @Override
    public final void onPlayAll() {
        List episodes = show.getEpisodes();
        // An empty or missing episode list does nothing.
        if (EmptyChecks.isEmpty(episodes)) {
            return;
        }

        // When this show is already the playing context, only toggle playback.
        TrackItem playingTrack = PlayerManager.get().getCurrentTrack();
        // With no current track itemId is null, which never equals show.id, so play starts at the
        // first episode.
        String itemId = playingTrack != null ? playingTrack.id : null;
        if (!show.id.equals(itemId)) {
            PlayerManager.get().play(episodes, (Track) episodes.get(0), buildPlayQuery(), true);
        } else {
            PlayerManager.get().togglePlayback();
        }
    }

    public final void onRefresh() {
        loadShow(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing before adding keeps showListener registered once.
        showRepository.removeListener(showListener);
        showRepository.addListener(showListener);
        loadShow(false);
    }

    @Override
    protected final void onDetach() {
        super.onDetach();
        // Unregistering and disposing stop results from reaching the views after detach.
        showRepository.removeListener(showListener);
        Subscriptions.dispose(loadSubscription);
    }

    /**
     * Repository listener that applies loaded shows with the same id check and updates as
     * showSubscriber.
     */
    final class ShowEventListener implements ShowListener {

        public final void onShowLoaded(Episode show) {
            if (show != null && ShowDetailFragment.this.show.id.equals(show.id)) {
                ShowDetailFragment.this.show = show;
                showTitle();
                if (adapterHolder != null) {
                    adapterHolder.update(show.getEpisodes());
                    log("content_loaded");
                    sorter.setActions(headerAdapter.getActions());
                    updateMenu(show);
                }
            }
        }

        /**
         * Errors are shown whatever podcast they carry; there is no id check here.
         */
        public final void onShowError(Episode podcast, Content failure) {
            adapter.showError(ErrorViews.create(ShowDetailFragment.this.getContext2(), failure));
            adapterHolder.showState(8);
        }

        /**
         * Episode events only refresh the menu, and only when item's id equals this show's.
         */
        public final void onEpisodeClick(Episode item) {
            updateMenu(item);
        }

        public final void onEpisodeLongClick(Episode item) {
            updateMenu(item);
        }

        public final void onEpisodeSwipe(Episode item) {
            updateMenu(item);
        }

        public final void onEpisodeDrag(Episode item) {
            updateMenu(item);
        }
    }

    final class SummaryClickListener implements PlaylistHeaderFactory {

        @Override public final void onSummaryClick() {
            UrlHandler.Factory factory = null;
            factory.getHandler(activity).setDeepLink(new TalkPlaylistDeepLink.Builder(show.id).setSubPage("summary").build()).execute();
        }
    }
}
