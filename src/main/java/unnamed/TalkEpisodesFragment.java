/*
 * Lists a profile's talk episodes with search and pull-to-refresh. setupViews creates the adapter
 * and builds episodesObservable. In that stream, each boolean on refreshTrigger loads a repository
 * result, TalkEpisodesMapper may put a latest-episodes item at the front, and TalkEpisodesCombiner
 * filters the list by searchQuery. loadContent subscribes to that stream and then publishes the
 * flag. It depends on setupViews having run, since episodesObservable is assigned only there.
 * Tapping an episode, once connected, opens a playlist deep link or launches the episode.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.deezer.navigation.deeplink.DeepLinkException;

import java.util.List;

public class TalkEpisodesFragment extends BaseRefreshScreen implements SearchListener, EpisodeListener, PageListener, ActionHost, SwipeRefreshLayout.OnRefreshListener, ScrollListener {
    private final EpisodeFactory episodeFactory;
    final FilterState filterState;
    @NonNull
    final EpisodesRepository episodesRepository;
    final boolean isOwnProfile;
    @Nullable
    EpisodeAdapter adapter;
    @NonNull
    final Profile profile;
    private final SearchBoxController paginationController;
    @NonNull
    private final Listener<Episode> menuHandler;
    private EventStream<List<Episode>> episodesObservable;
    private final ValueSubject<String> searchQuery;
    private final EventSubject<Boolean> refreshTrigger;
    private SubscriptionRef loadSubscription;

    public TalkEpisodesFragment(@NonNull ScreenContext screenContext, @NonNull Profile profile) {
        super(screenContext);
        this.filterState = new FilterState();
        this.episodesRepository = AnalyticsContext.getInstance().episodesRepository;
        this.searchQuery = ValueSubject.of("");
        this.paginationController = new SearchBoxController();
        this.paginationController.init();
        this.paginationController.listener = this;
        this.profile = profile;
        this.menuHandler = new Listener<>(new EpisodeMenuFactory(screenContext));
        // TextUtils.equals treats two nulls as equal. This flag controls the header in
        // TalkEpisodesMapper and two adapter flags.
        this.isOwnProfile = TextUtils.equals(AppConfig.getUserId(), profile.getId());
        this.episodeFactory = AnalyticsContext.getInstance().episodeFactory;
        this.refreshTrigger = EventSubject.create();
    }

    @Override
    public void onBack() {
        handleBack();
    }

    public void openEpisodeLink(@NonNull Episode episode) {
        DeepLinkNavigator.Factory.getHandler(this.context).handleUrl(episode.link).execute();
    }

    @Override
    public void onSearchTextChanged(CharSequence s) {
        // The raw text is kept for restoring the box, and only the normalised form goes into the
        // stream.
        this.filterState.query = s.toString();
        this.searchQuery.emit(Strings2.normalize(this.filterState.query));
    }

    public void openDeepLink(@NonNull String deeplink) {
        try {
            DeepLinkNavigator.Factory.getHandler(this.context).handleUrl(deeplink).execute();
        } catch (DeepLinkException e) {
            getClass().getSimpleName();
            DebugLog.warning();
        }
    }

    @Override
    public void configureList(ListConfigurator tmpConfig) {
        assert this.adapter != null;
        tmpConfig.apply(new ListenerOnlyConfig(this.adapter, this, this.paginationController));
    }

    @Override
    protected void loadContent(boolean refreshIsIntensive) {
        // The subscription is built only when none is active, so repeated resumes do not add
        // listeners. Publishing the flag afterwards starts a load for that subscriber.
        if (!SubscriptionUtils.isActive(this.loadSubscription)) {
            this.loadSubscription = this.episodesObservable.deliverOn(UiSchedulers.main()).listen(new TalkEpisodesSuccessHandler(this), new TalkEpisodesErrorHandler(this));
        }
        this.refreshTrigger.publish(Boolean.valueOf(refreshIsIntensive));
    }

    public boolean onEpisodeLongClick(@NonNull View v, @NonNull Episode episode) {
        // Long press passes the episode to the same menu handler as the menu button and consumes
        // the event.
        this.menuHandler.add(episode, v);
        return true;
    }

    public void onEpisodeMenuClick(@NonNull View v, @NonNull Episode episode) {
        this.menuHandler.add(episode, v);
    }

    public void onEpisodeClick(@NonNull Episode episode) {
        // The action runs through the connection check in OfflineDialogs.
        OfflineDialogs.runWhenConnected(this.context, new GuardedAction(true) {
            @Override
            public void execute(Context context) {
                // Ids that TalkShowIds marks as latest episodes open a playlist deep link built
                // from the id; any other episode is launched by episodeFactory.
                if (TalkShowIds.isLatestEpisodes(episode.id)) {
                    DeepLinkNavigator.Factory.getHandler(context).setDeepLink(new TalkPlaylistDeepLink.Builder(episode.id).build()).execute();
                } else {
                    TalkEpisodesFragment.this.episodeFactory.launch(episode);
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Disposing here makes the next loadContent subscribe again. Search text is saved only
        // while search mode is open.
        SubscriptionUtils.dispose(this.loadSubscription);
        if (this.filterState.active) {
            putFilterInput(Strings2.normalize(this.filterState.query));
        }
    }

    @Override
    public void setupViews() {
        // The adapter receives both the inverted and the plain own-profile flag.
        this.adapter = new EpisodeAdapter(this, this, this, this, !this.isOwnProfile, this.isOwnProfile);
        // This only defines the stream; nothing runs until loadContent subscribes.
        this.episodesObservable = EventStream.combine(this.refreshTrigger.switchEach(new TalkEpisodesLoader(this)).mapEach(new TalkEpisodesMapper(this)), this.searchQuery, new TalkEpisodesCombiner(this));
    }

    @Override
    public void onResume() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        loadContent(false);
        restoreFilterInput(this.paginationController, this.filterState);
    }

    @Override
    public void onDetach() {
    }

    /**
     * Opens search mode. It clears the adapter, marks the filter active with empty text, shows the
     * box and sets state 2, which handleBack undoes.
     */
    public void resetFilter() {
        if (this.adapter != null) {
            this.adapter.reset();
        }
        this.filterState.active = true;
        this.filterState.query = "";
        this.paginationController.show();
        if (this.adapter != null) {
            this.adapter.setState(2);
        }
    }

    @Override
    public boolean handleBack() {
        // Requires setupViews to have run. Back is consumed only when leaving state 2 for state 1.
        if (((StatefulAdapter) this.adapter).stateController.state == 2) {
            this.filterState.active = false;
            this.paginationController.hide();
            this.adapter.setState(1);
            return true;
        }
        return false;
    }
}
