/*
 * A screen listing one source's tracks, with selectable sort filters, a text or voice search box
 * and live updates from the player. A single stream built in the constructor does the work: each
 * flag pushed to refreshingSubject fetches tracks, the result is sorted by the current filter,
 * kept in tracks, then narrowed by the search text and delivered to ResultsSubscriber or
 * ErrorSubscriber. onCreate must build the adapter first; onResume subscribes through
 * setRefreshing and onPause unsubscribes. searchState, adapter and tracks are shared between the
 * stream steps, the subscribers and the UI callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TrackSearchFragment extends BaseRefreshScreen implements SearchCallbacks, ActivityCallbacks, ImageAction, FilterCallbacks, SwipeRefreshLayout.OnRefreshListener, TrackActionCallbacks, PlayerStateWatcher.MediaEventListener, SelectionDispatcher.ItemCallback {
    private static final String tag;
    /**
     * True when the signed-in user's id equals the source's id; TextUtils.equals also counts two
     * null ids as equal. Passed along when a filter choice is logged.
     */
    private final boolean isCurrentUser;
    /**
     * Built once in the constructor; nothing runs until setRefreshing subscribes to it.
     */
    private Observable<List<Track>> stream;
    /**
     * Search mode flag and raw query, read by ResultsSubscriber and saved in onPause.
     */
    final FilterState searchState;
    @NonNull
    private final PlayerStateWatcher loader;
    @NonNull
    private final SearchBoxController searchBar;
    @NonNull
    private List<Track> tracks;
    @NonNull
    private final SelectionDispatcher actionHelper = new SelectionDispatcher(this);
    /**
     * Position last reported by the player callbacks, returned by getPosition.
     */
    private int position;
    @NonNull
    private final Listener<Track> trackCache;
    /**
     * Each emission re-runs the sort step of the stream.
     */
    private final ValueSubject<SelectableFilter<Track>> selectedFilterSubject;
    /**
     * Normalized search text; each emission re-filters the latest sorted list without fetching
     * again.
     */
    private final ValueSubject<String> queryText;
    private Pager<SelectableFilter<Track>> sectionIndexer;
    private Subscription subscription;
    /**
     * Each value is a flag passed straight to repository.fetch, so every emission starts one
     * fetch.
     */
    private final ValueSubject<Boolean> refreshingSubject;
    private final TrackSorter<Track> filterList;
    private final TrackRepository repository;
    @Nullable
    private PlayerTrack selectedSource;
    @NonNull
    private final Artwork source;
    @Nullable
    TrackListAdapter adapter;

    public TrackSearchFragment(@NonNull final ToolbarHost toolbarHost, @NonNull final Artwork source) {
        super(toolbarHost);
        this.repository = AnalyticsContext.get().trackRepository;
        this.loader = new PlayerStateWatcher(PlayerManager.get(), this);
        this.source = source;
        this.isCurrentUser = TextUtils.equals(AppConfig.getUserId(), source.getId());
        // Both click and long click on a track are routed to this listener, whose menu factory is
        // built with this screen's queue.
        this.trackCache = new Listener<Track>(new TrackMenuFactory(toolbarHost, this.buildTrackQuery(), null, true, false, false));
        this.searchState = new FilterState();
        this.searchBar = new SearchBoxController();
        this.searchBar.listener = this;
        final ArrayList<SelectableFilter<Track>> list = new ArrayList<>();
        // The order of this list fixes the indexes used by onFilterSelected and
        // getSelectedFilterIndex; only the "AZ" key, the second entry, changes buildSortOptions.
        list.add(new SelectableFilter<Track>(Strings.get("filter.tracks.byRecentlyAdded"), Strings.get("filter.tracks.byRecentlyAdded.uppercase"), "recently_added", new SortListener(new RecentlyAddedComparator())));
        list.add(new SelectableFilter<Track>(Strings.get("filter.common.byAZOnTrack"), Strings.get("filter.common.byAZOnTrack.uppercase"), "AZ", new SortListener<Track>(new TrackAzComparator(true))));
        list.add(new SelectableFilter<Track>(Strings.get("filter.common.byAZOnArtist"), Strings.get("filter.common.byAZOnArtist.uppercase"), "artistsAZ", new SortListener<Track>(new ArtistAzComparator())));
        list.add(new SelectableFilter<Track>(Strings.get("filter.common.byAZOnAlbum"), Strings.get("filter.common.byAZOnAlbum.uppercase"), "albumsAZ", new SortListener<Track>(new AlbumAzComparator(true))));
        this.filterList = new TrackSorter<Track>("persoTrackslist.filter", list, PreferenceStore2.getInstance(toolbarHost), null, null);
        // Made with the options, as the page's header shows them before the list is made.
        this.sectionIndexer = new Pager<SelectableFilter<Track>>(this.filterList.options);
        // Each subject starts with a value (false, the current filter, an empty query), so the
        // combined stream has input from the filter and query sides as soon as the first fetch
        // arrives.
        this.refreshingSubject = ValueSubject.of(false);
        this.selectedFilterSubject = ValueSubject.of(this.filterList.currentOption);
        this.queryText = ValueSubject.of("");
        final Scheduler scheduler = Schedulers.ui();
        // Loads on each refresh, sorts by the selected filter, then narrows by the search text.
        this.stream = Observable.combineLatest(Observable.combineLatest(this.refreshingSubject.flatMap(new ErrorConsumer<Boolean, Observable<List<TrackBatch>>>() {
            @Override
            public final Observable<List<TrackBatch>> apply(final Boolean forceRefresh) {
                return TrackSearchFragment.this.repository.fetch(forceRefresh.booleanValue());
            }
        }, Integer.MAX_VALUE).compose(Transformers.transformer((Transformer) new TrackFetchTransformer(new TrackFetcher()))), this.selectedFilterSubject, new Combiner() {
            @Override
            public final Object combine(final Object o, final Object o2) {
                // The filter value o2 is not read; filterList.currentOption is already up to date
                // because onFilterSelected calls select before emitting.
                return TrackSearchFragment.this.filterList.sort((List) o);
            }
        }).on(Schedulers.io()).doOnNext(new Callback2<List<Track>>() {
            @Override
            public final void call(final List<Track> list) {
                // buildSortOptions reads the adapter when the "AZ" filter is active, so this step
                // relies on onCreate having run; tracks is stored here, before the search filter
                // below.
                TrackSearchFragment.this.presenter.applyQuery(TrackSearchFragment.this.buildSortOptions());
                TrackSearchFragment.this.tracks = list;
            }
        }).on(scheduler), this.queryText, new Combiner() {
            @Override
            public final Object combine(final Object o, final Object o2) {
                // Keeps only tracks matching the latest normalized query, so a new query
                // re-filters the last sorted list.
                return TrackFilters.filter((List) o, TrackPredicates.matching((String) o2));
            }
        });
    }

    @NonNull
    private TrackQueue buildTrackQuery() {
        // Queue for the source's personal tracks, mixed with the signed-in user as owner; used by
        // the track menu and by addTrack.
        final TrackQueue.QueueBuilder queueBuilder = new TrackQueue.QueueBuilder(PlayScope.PERSONAL_TRACKS, this.source.getId()).withMix(SocialMixType.OWNER, AppConfig.getUserId());
        queueBuilder.contentState = ContentState.DEFAULT;
        return queueBuilder.build();
    }

    /**
     * A sort order is attached only for the "AZ" key. It reads adapter.titleProvider, so it must not run
     * before onCreate has built the adapter.
     */
    private SearchQuery buildSortOptions() {
        final SearchQuery.Builder searchQueryBuilder = new SearchQuery.Builder();
        if ("AZ".equals(this.filterList.currentOption.key)) {
            searchQueryBuilder.sorter = this.adapter.titleProvider;
        }
        return searchQueryBuilder.build();
    }

    @Override
    public final PlayerTrack getCurrentTrack() {
        return this.selectedSource;
    }

    @Override
    public final int getSelectedFilterIndex() {
        return this.filterList.currentIndex;
    }

    /**
     * Enters search mode with an empty query and puts the adapter in state 2, the state handleBack
     * looks for; the null checks let this run before onCreate.
     */
    public final void resetSearch() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
        this.searchState.active = true;
        this.searchState.query = "";
        this.searchBar.show();
        if (this.adapter != null) {
            this.adapter.setState(2);
        }
    }

    @Override
    public final void onBackPressed() {
        this.handleBack();
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        // 1002 is the request code onVoiceSearch uses and -1 is Activity.RESULT_OK; only the first
        // recognition result, the best match, is used.
        if (n == 1002 && n2 == -1) {
            final List<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                final SearchBoxController searchBoxController = this.searchBar;
                final String spokenText = stringArrayListExtra.get(0);
                if (searchBoxController.searchInput != null) {
                    searchBoxController.searchInput.setText(spokenText);
                    searchBoxController.searchInput.clearFocus();
                }
            }
        }
    }

    public final void onTrackClicked(@NonNull final View view, @NonNull final Track track) {
    }

    public final void addTrack(@NonNull final Track track) {
        final TrackQueue buildTrackQuery = this.buildTrackQuery();
        // Plays the whole sorted list starting at the chosen track, not only the tracks matching
        // the search.
        PlayerManager.get().play(this.tracks, track, buildTrackQuery, true);
        this.refresh();
    }

    @Override
    public final void onItemSelected(final PlayerTrack track, final int position) {
        this.selectedSource = track;
        this.position = position;
        final Activity activity = this.activity;
        if (activity != null && this.adapter != null) {
            // The adapter update is posted with runOnUiThread because adapter changes must happen
            // on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TrackSearchFragment.this.adapter.refreshItem(track == null ? null : track.toListItem(), null);
                }
            });
        }
    }

    @Override
    public final void onItemReplaced(final PlayerTrack previous, final PlayerTrack current, final int position) {
        this.selectedSource = current;
        this.position = position;
        final Activity activity = this.activity;
        if (activity != null && this.adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Both the outgoing and incoming tracks are redrawn so each row is refreshed.
                    TrackSearchFragment.this.adapter.refreshItem(previous == null ? null : previous.toListItem(), null);
                    TrackSearchFragment.this.adapter.refreshItem(current == null ? null : current.toListItem(), null);
                }
            });
        }
    }

	@Override
	public final void onQueryChanged(CharSequence query) {
		// The raw text is kept for saving in onPause; the normalized form drives filtering.
		this.searchState.query = query.toString();
		this.queryText.emit(Strings2.normalize(this.searchState.query));
	}

    @Override
    public final void attachTo(final SearchFragment searchFragment) {
        assert this.adapter != null;
        searchFragment.bindState((ListenerOnlyConfig) ((ListenerOnlyConfig) new ListenerOnlyConfig(this.adapter, this, this.searchBar).setDecorator(this.buildSortOptions())).enableItemAnimator());
    }

    @Override
    protected final void setRefreshing(final boolean b) {
        this.refreshingSubject.emit(b);
        // Subscribes only when no subscription is live, so later refreshes just push a new flag
        // into the running stream; onPause ends the subscription and onResume starts a new one
        // here.
        if (!SubscriptionUtils.isActive(this.subscription)) {
            this.subscription = this.stream.on(Schedulers.io()).subscribe(new ResultsSubscriber(this), new ErrorSubscriber(this));
        }
    }

	public final void onFilterSelected(int index) {
    	// When select reports no change, nothing is emitted or logged.
    	if (!this.filterList.select(index, true)) {
    		return;
    	}
        this.selectedFilterSubject.emit(this.filterList.currentOption);
        SelectableFilter.logSelection(this.filterList.options, index, "uploaded_tracks", this.isCurrentUser);
	}

    public final void openTrackOptions(@NonNull final Track track) {
        OfflineDialogs.runWhenConnected(this.activity, ContextActions.createAction(this.actionHelper, track));
    }

    public final boolean onTrackLongClick(@NonNull final View view, @NonNull final Track track) {
        this.trackCache.handle(track, view);
        return true;
    }

    @Override
    public final void onPause() {
        this.loader.stop();
        this.actionHelper.unregister();
        SubscriptionUtils.unsubscribe(this.subscription);
        // The query is saved, normalized, only while search mode is active; onResume restores it
        // with restoreFilterInput.
        if (this.searchState.active) {
            this.putFilterInput(Strings2.normalize(this.searchState.query));
        }
    }

    public final void onTrackClick(@NonNull final View view, @NonNull final Track track) {
        this.trackCache.handle(track, view);
    }

    @Override
    public final void onItemChanged(final Track track) {
        if (this.adapter != null) {
            this.adapter.refreshItem(track, null);
        }
    }

    @Override
    public final void onCreate() {
        // This fragment serves as all four adapter callbacks; it must run before results arrive,
        // since the subscribers skip their work and buildSortOptions needs the adapter.
        this.adapter = new TrackListAdapter(this, this, this, this);
    }

    @Override
    public final void onResume() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Listeners are registered and the player watcher started before subscribing, then
        // setRefreshing(false) loads without forcing a refresh.
        this.actionHelper.register();
        this.loader.start();
        this.setRefreshing(false);
		restoreFilterInput(searchBar, searchState);
    }

    public final void onDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
	public final boolean handleBack() {
    	// Back is consumed only while the adapter is in state 2, the search state; it then leaves
    	// search mode and returns the adapter to state 1, otherwise false leaves back handling to
    	// the caller.
    	if (this.adapter == null || ((BaseArtistAdapter) (Object) this.adapter).getState() != 2) {
    		return false;
    	}
		this.searchState.active = false;
		this.searchBar.hide();
		this.adapter.setState(1);
		return true;
	}

    @Override
    public final int getPosition() {
        return this.position;
    }

	public final Pager getPager() {
		return this.sectionIndexer;
	}

    @Override
	public final void onVoiceSearch() {
		// Speech recognition is not started once the activity is destroyed; its result returns to
		// onActivityResult under request code 1002.
		if (ActivityStateUtils.isDestroyed(this.activity)) {
			return;
		}
		ActivityUtils.startSpeechRecognition(this.activity, 1002);
	}

    static {
        tag = TrackSearchFragment.class.getSimpleName();
    }
}
