/*
 * Shows one playlist's tracks, keeps them sorted and filtered, and handles playing, searching,
 * menus and lifecycle events. Two BehaviorSubjects drive loading: hasTracks feeds a switchMap that
 * reloads the tracks, and showLoading feeds a flatMap that reloads the playlist. refresh pushes
 * into both subjects and subscribes to three chains once. Whenever tracksSubject emits a new
 * option, trackModel sorts the track list; the sorted list is stored on the main thread, then
 * combined with the text in filterInput and filtered. The playlist and the filtered tracks reach
 * updateContent through ResultCombiner and ResultConsumer, while load errors go to
 * PlaylistErrorConsumer. subscribeEvents and unsubscribeEvents pair up: they open and dispose the
 * subscriptions, and carry an active filter across through the activity's intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.deezer.android.ui.activity.PlaylistActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public final class PlaylistPage extends PlaylistBaseFragment implements PlaylistCallbacks,
		FilterCallbacks, TrackCountProvider, FilterListener, PageHandler, SwipeRefreshLayout.OnRefreshListener, Refreshable,
		SearchCallbacks, SelectionDispatcher.ItemCallback {

	/**
	 * Each value reloads the tracks through PlaylistReloadFunction, and the switchMap drops the
	 * previous load when a new value arrives. It starts as whether the playlist had any tracks.
	 */
	private final BehaviorSubject<Boolean> hasTracks;
	/**
	 * Each value starts a playlist load through flatMap. Loads are merged with no concurrency
	 * limit, so an older load that finishes late still emits.
	 */
	private final BehaviorSubject<Boolean> showLoading;

	/**
	 * Reacts to registry events while registered in subscribeEvents. A change or update to this
	 * playlist refreshes the menu. Removal of any playlist pushes false into hasTracks, which
	 * reloads the tracks.
	 */
	private final class PlaylistEventListener extends EmptySubscription {
        private PlaylistEventListener() {
        }

        @Override
        public final void onPlaylistChanged(final Playlist playlist) {
            invalidateMenuIfCurrent(playlist);
        }

        @Override
        public final void onTracksChanged(@NonNull List<Track> tracks, String playlistId, boolean added) {
        }

        @Override
        public final void onPlaylistUpdated(Playlist playlist) {
            invalidateMenuIfCurrent(playlist);
        }

        @Override
        public final void onPlaylistRemoved(Playlist playlist) {
            hasTracks.onNext(false);
        }
    }

	/**
	 * Used for loading tracks and the playlist, syncing, saving the order and deletion.
	 */
	@NonNull final Api2 playlistRepository;
	@NonNull Playlist playlist;

	/**
	 * Shared stream of the playlist's tracks, built in the constructor; tracksSubscription and the
	 * sort and filter chain both read from it.
	 */
	Observable<List<Track>> playlistTracks;
	@Nullable
	private Disposable tracksSubscription;
	/**
	 * Mirrors the playlist's isCustomOrder value. It selects the chart sorter, and its negation is
	 * passed to trackModel.select.
	 */
	boolean lovedTracks = false;
	ProfileAdapter playlistAdapter;
	SearchHeader searchHeader;
    /**
     * Pages over the sorter's options; getToolbar builds the sort tabs from it.
     */
    Pager<SelectableFilter<Track>> dataSourceAdapter;
	@Nullable
	private FilterTabs sortTabs;
	private ButtonListAdapter trackListHelper;
    /**
     * Set once a favorite playlist owned by someone else, with tracks, has been synced;
     * unsubscribeEvents then saves the order.
     */
    private boolean modified = false;

	@Nullable
	private Subscription settingsSubscription;
	@Nullable
	private Subscription trackUpdateSubscription;
	@Nullable
	private Subscription trackAddSubscription;
	@Nullable
	private Subscription playlistEventSubscription;

	@NonNull
	private final LifecycleRegistry eventBus = AppGraph.get().lifecycleRegistry;
	@NonNull
	private final EmptySubscription listener = new PlaylistEventListener();
	private FeedFragment contentFragment;
	StatusView statusView;

    @NonNull
    private final SelectionDispatcher menuBridge = new SelectionDispatcher(this);
    private final Listener<Track> trackOptions;
    @NonNull
    private final TrackPreviewController longPressHandler;
    @NonNull
    private final NoModSnackbar trackContainer;

	/**
	 * Pairs the loaded playlist with the filtered track list, so updateContent receives both in
	 * one emission.
	 */
	static final class PlaylistResult {
		@NonNull
		final Playlist owner;
		@NonNull
		final List<Track> tracks;

		public PlaylistResult(@NonNull final Playlist owner, @NonNull final List<Track> tracks) {
			this.owner = owner;
			this.tracks = tracks;
		}
	}


	/**
	 * Uses a page size of 1, and adds an ad slot after the tracks only while the current sort
	 * option's key is "AZ". It runs again each time a newly sorted list arrives.
	 */
	private ListAdConfig buildAdConfig() {
        ListAdConfig.Builder builder = new ListAdConfig.Builder();
        builder.pageSize = 1;
        if ("AZ".equals(trackModel.currentOption.key)) {
            builder.slot = new AdSlots.AdSlot(playlistAdapter.albumsAdapter, 3, new AdPosition.AfterTracks());
        }
        return builder.build();
    }

    private void notifyPlaylistChanged() {
        getEventHub().playlists().publishChange(playlist);
    }

    /**
     * Rebuilds trackModel to match the loaded playlist: a custom order takes the chart sorter, and
     * otherwise the sorter for loved or plain tracks is used. The pager is then told that its
     * options changed.
     */
    void updateTrackSorter(Playlist loaded) {
        lovedTracks = loaded.isCustomOrder();
        if (lovedTracks) {
            trackModel = TrackSorter.createChartSorter(activity);
        } else {
            trackModel = TrackSorter.createSorter(activity, loaded.isLovedTracks());
        }
        dataSourceAdapter.notifyDataSetChanged();
    }

    /**
     * Owner check shared by both access checkers and updateContent; it compares against the
     * configured user id.
     */
    boolean isCurrentUser(Playlist cover) {
		return cover.isOwnedBy(AppConfig.getUserId());
	}

    void invalidateMenuIfCurrent(Playlist changed) {
        // The changed playlist is this page's one when it is the same instance or has the same id (ignoring case)
        boolean current;
        if (changed != null) {
            if (playlist == changed) {
                current = true;
            } else {
                String id = changed.getId();
                current = id != null && TextCompare.areEqual(id, playlist.getId(), true);
            }
        } else {
            current = false;
        }
        if (current) {
            // Copies the activity field to a local, so the null check and the call see the same
            // value.
            Activity activity = this.activity;
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

	/**
	 * Pushes !fromCache into both subjects, then starts each of the three chains only if its
	 * subscription isn't active, so repeated refreshes reuse the chains. Because the subjects are
	 * BehaviorSubjects, a chain subscribed after the push still receives the new value. For
	 * example, reload calls refresh(false), both subjects emit true, and each loader passes false
	 * as its second argument.
	 */
	private void refresh(final boolean fromCache) {
		showLoading.onNext(!fromCache);
		hasTracks.onNext(!fromCache);

		if (!Subscriptions.isActive(playlistSubscription)) {
			// Sets page.playlist before the ownership check runs, so a playlist that fails the
			// check is still stored when PlaylistErrorConsumer runs.
			playlistSubscription = playlistObservable
					.observeOn(UiSchedulers.main())
					.doOnNext(new PlaylistSetConsumer(this))
					.compose(new PlaylistErrorTransformer(this))
					.subscribe(new PlaylistLoadedConsumer(this), new PlaylistErrorConsumer(this));
		}
		if (!Subscriptions.isActive(filterSubscription)) {
			// Pairs the latest filtered track list with the latest playlist. combineLatest emits
			// only after both have emitted once, and then again on each new value from either.
			filterSubscription = Observable.combineLatest(filteredTracks, playlistObservable, new ResultCombiner(this))
					.compose(new ResultErrorTransformer(this))
					.observeOn(UiSchedulers.main())
					.observeOn(UiSchedulers.main())
					// A failed load shows through the playlist's own chain (PlaylistErrorConsumer).
					.subscribe(new ResultConsumer(this), error -> { });
		}
		// Updates the header's duration and count from the track list before sorting and
		// filtering.
		if (!Subscriptions.isActive(tracksSubscription)) {
			tracksSubscription = playlistTracks
					.observeOn(UiSchedulers.main())
					.subscribe(new PlaylistTracksConsumer(this), error -> { });
		}
	}

	/**
	 * Order matters here. trackModel must exist before tracksSubject is seeded with its current
	 * option, and the subjects must exist before the streams that read them are built. The streams
	 * are only assembled here; nothing loads until refresh subscribes.
	 */
	public PlaylistPage(@NonNull final PlaylistActivity activity, @NonNull final Playlist playlist, @NonNull final PageArguments params) {
		// The access level picks the mix type: full access gives PLAYLIST, and anything less gives
		// PLAYLIST_LIMITED.
		super(params, new TrackItem(AppConfig.getInstance().hasAccess(AccessLevel.FULL) ? SocialMixType.PLAYLIST : SocialMixType.PLAYLIST_LIMITED, playlist.getId()));
		this.playlistRepository = activity.getAppComponent().getPlaylistRepository();
		this.playlist = playlist;

        TrackQueue.QueueBuilder queueBuilder = new TrackQueue.QueueBuilder(PlayScope.PLAYLIST, this.playlist.getId());
        queueBuilder.a = ContentState.DEFAULT;
        TrackQueue queue = queueBuilder.withMix(SocialMixType.PLAYLIST, this.playlist.getId()).build();
        this.trackOptions = new Listener<>(new TrackMenuFactory(activity, queue, this.playlist, true, true, true));
        this.longPressHandler = new TrackPreviewController(this.trackOptions);
        this.sortSettings = new ContextActionBuilder(0, this.playlist.getId(), this.playlist);
        this.recycledPool = new PreviewSnackbarState();
        this.trackContainer = new NoModSnackbar(3, "track_container_origin");

		this.lovedTracks = this.playlist.isCustomOrder();
		if (lovedTracks) {
			trackModel = TrackSorter.createChartSorter(activity);
		} else {
			trackModel = TrackSorter.createSorter(activity, this.playlist.isLovedTracks());
		}
		tracksSubject = BehaviorSubject.createDefault(trackModel.currentOption);
		hasTracks = BehaviorSubject.createDefault(this.playlist.getTrackCount() > 0);
        showLoading = BehaviorSubject.createDefault(false);
        final Scheduler scheduler = TaskPools.BACKGROUND;

        final String playlistId = this.playlist.getId();
        final boolean loved = this.playlist.isLovedTracks();

        // Each hasTracks value starts a track load, and switchMap keeps only the newest one. The
        // closing share() lets both subscribers use one upstream load.
        this.playlistTracks = hasTracks.switchMap(new PlaylistReloadFunction(this, playlistId, loved)).doOnNext(new Consumer<Playlist>() {
			@Override
			public void accept(Playlist loaded) {
				// A favorite playlist the user doesn't own, with at least one track, has its
				// tracks synced in the background. onErrorComplete drops sync errors, and modified
				// is set so the order is saved on unsubscribe.
				if (!loaded.owned && loaded.isFavorite() && loaded.getTrackCount() > 0) {
					CompletableSource source = playlistRepository.syncTracks(loaded.getId());
					Completable completable = Completable.wrap(source);
					completable.onErrorComplete().subscribe();
					modified = true;
				}
			}
		}).doOnNext(new Consumer<Playlist>() {
			@Override
			public void accept(Playlist loaded) {
				// A playlist flagged pendingSync is announced on the playlists hub.
				if (loaded.pendingSync) {
					getEventHub().playlists().publishSync(loaded);
				}
			}
		}).map(new Function<Playlist, List<Track>>() {
			@Override
			public List<Track> apply(Playlist loaded) {
				// Copies the playlist's tracks. When offline, only the tracks available offline
				// are kept; for example, 10 tracks with 3 available offline yield 3.
				List<Track2> tracks = new ArrayList<Track2>(loaded.getTracks());
                if (NetworkState.isOffline()) {
                    List<Track2> filtered = new ArrayList<>(tracks.size());
                    for (Track2 t : tracks) {
                        if (t.isAvailableOffline()) {
                            filtered.add(t);
                        }
                    }
                    tracks = filtered;
                }
				return TrackLists.toTracks(tracks);
			}
		}).share();

		// showLoading drives the playlist loads. flatMap with Integer.MAX_VALUE lets every load
		// run concurrently and merges their results, unlike the switchMap used for tracks.
		Observable<Playlist> slaveCount = showLoading.flatMap(new Function<Boolean, Observable<Playlist>>() {
			@Override
			public Observable<Playlist> apply(Boolean performNetworkCall) {
				return playlistRepository.loadPlaylist(playlistId, !performNetworkCall)
						.map(new PlaylistParser(playlistId));
			}
		}, Integer.MAX_VALUE);

		// hide() exposes tracksSubject as a plain Observable, so this chain can't push into it.
		Observable<SelectableFilter<Track>> master = tracksSubject.hide();

		// The inner combineLatest re-sorts when either a new track list or a new sort option
		// arrives. The option only triggers the sort, since trackModel.sort uses the sorter's own
		// state. filterInput is set by its field initializer, so it already exists here.
		this.filteredTracks = Observable.combineLatest(Observable.combineLatest(playlistTracks, master, new BiFunction<List<Track>, SelectableFilter<Track>, List<Track>>() {
			@Override
			public List<Track> apply(List<Track> tracks, SelectableFilter<Track> trackFilter) {
				return trackModel.sort(tracks);
			}
		}).observeOn(UiSchedulers.main()).doOnNext(new Consumer<List<Track>>() {
			@Override
			public void accept(List<Track> tracks) {
				// Keeps the sorted, unfiltered list for playTrack and playTrackAt, so play
				// positions index into this list. It is stored on the main thread together with a
				// fresh ad config.
				PlaylistPage.this.tracks = tracks;
				contentFragment.setAdConfig(buildAdConfig());
			}
		}).observeOn(scheduler), filterInput, new BiFunction<List<Track>, String, List<Track>>() {
			@Override
			public List<Track> apply(List<Track> tracks, String s) {
				// Filters the sorted list with the latest normalized text from filterInput.
				return TrackFilters.filter(tracks, TrackPredicates.matching(s));
			}
		});
		// share() lets the playlist chain and the result chain use one upstream subscription to
		// the loads.
		this.playlistObservable = slaveCount.share();
	}

	TrackSorter<Track> trackModel;

	@NonNull
	private PreviewSnackbarState recycledPool;

	@NonNull
	private List<Track> tracks = new ArrayList<>();
	/**
	 * Normalized search text; it starts empty so the filter combine can emit before anything is
	 * typed.
	 */
	private final BehaviorSubject<String> filterInput = BehaviorSubject.createDefault("");
	/**
	 * Current sort option; each new value re-sorts the tracks.
	 */
	private final BehaviorSubject<SelectableFilter<Track>> tracksSubject;

	private AdSlotHelper adapterHelper;
	private Disposable filterSubscription;
	private Disposable playlistSubscription;
	private Observable<Playlist> playlistObservable;
	private final ContextActionBuilder sortSettings;
	private final FilterState filterState = new FilterState();
	private Observable<List<Track>> filteredTracks;
	private IndexedItem attachmentState;

	@Override
	public void stopPlayback() {
		// Skipped while the activity is finishing.
		if (contentFragment != null && !ActivityStateUtils.isFinishing(activity)) {
			contentFragment.stop();
		}
	}

	@Override
	public int getTrackCount() {
		// The count comes from the sorter, not from the playlist.
		return trackModel.trackCount;
	}

	public void clearFilter() {
		if (playlistAdapter != null) {
			playlistAdapter.resetFilter();
		}
		// Status state 1 with empty text, plus an active filter, makes updateContent choose mode 2
		// for an owned playlist and lets back leave the search.
		statusView.setState(1, "");
		filterState.active = true;
		filterState.text = "";
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	public void sharePlaylist() {
        User creator = playlist.creator;
        if (creator != null && !TextUtils.isEmpty(creator.getId())) {
            ((UrlHandler.Factory) null)
                    .getHandler(getContext())
                    .setDeepLink(new ProfileDeepLink.Builder(creator.getId()).build())
                    .execute();
        }
	}

	@Override
	protected ComponentInjector createContentFragment() {
		contentFragment = new FeedFragment();
		return contentFragment;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result 2349 for request 2069 finishes the activity. When the activity is the task's
        // root, a playlists deep link is built and executed first.
        if (requestCode == 2069) {
            switch (resultCode) {
                case 2349: {
                    Activity activity = this.activity;
                    if (activity != null) {
                        if (activity.isTaskRoot()) {
                            PlaylistsDeepLink.PlaylistsDeepLinkBuilder builder = new PlaylistsDeepLink.PlaylistsDeepLinkBuilder();
                            ((UrlHandler.Factory) null)
                                    .getHandler(this.activity)
                                    .setDeepLink(builder.build())
                                    .execute();
                        }
                        activity.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // 1001 is the request code used by startVoiceSearch, and -1 is Activity.RESULT_OK. The
        // first recognized phrase goes into the search box, whose text watcher then updates the
        // filter.
        if (requestCode == 1001 && resultCode == -1 && searchHeader != null) {
			final ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (results != null && results.size() > 0) {
				final SearchHeader searchHeader = this.searchHeader;
				String str = results.get(0);
				if (searchHeader.inputView != null) {
                    searchHeader.inputView.setText(str);
                    searchHeader.inputView.clearFocus();
                }
			}
		}
	}

	@Override
	protected void onFragmentReady(Fragment contentFragment) {
		// Only the fragment this page created is bound; any other fragment is ignored.
		if (this.contentFragment == contentFragment) {
			this.contentFragment.bindConfig(new AlbumHeroConfig(
					this.playlistAdapter,
					this.searchHeader,
					this.statusView,
					this.pageContext,
					this.trackListHelper,
					this,
					this,
					new ArtworkSpec(new FanImageAdapter.OptionsSpec(false, R.drawable.playlist_placeholder)),
					new AboutSpec()
			));
			this.contentFragment.setAdConfig(buildAdConfig());
			// Tapping the header area plays the playlist through showPlaylist.
			this.contentFragment.getView().findViewById(R.id.container_header).setOnClickListener(view -> showPlaylist());
			// The page's search box, which the search's state shows: what is typed filters the tracks.
			searchHeader.inputView = (EditText) this.contentFragment.getView().findViewById(R.id.search_box_input);
			searchHeader.inputView.setHint(Strings.get("action.search"));
			searchHeader.inputView.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
					// Each text change feeds onFilterTextChanged, which pushes the text into
					// filterInput.
					onFilterTextChanged(text);
				}

				@Override
				public void afterTextChanged(Editable text) {
				}
			});
		}
	}

	public void onTrackClick(@NonNull final View view, @NonNull final Track track) {
        // A tap collapses the search header, then goes to the container's disabled-click handler.
        searchHeader.collapse();
        trackContainer.onDisabledClick(view);
	}

	@Override
	public void bindFilterLayout(@NonNull final FrameLayout layout) {
		// Loads the preview for this playlist's id. When it closes, the adapter's advertising
		// item, if any, is reloaded and the list is redrawn.
		final CamPreview filterWrapper = new CamPreview(this.activity, layout, getHost().adContext(), adapterHelper);
		filterWrapper.load(playlist.getId(), AdPlacement.DEFAULT, new CamPreview.Callback() {
			@Override
			public void onClosed() {
				ProfileAdapter adapter = playlistAdapter;
				if (adapter.advertisingItem != null) {
					adapter.advertisingItem.reload();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	public void updateAdapter(final boolean isEmptyState) {
		playlistAdapter.notifyDataSetChanged();
	}

    /**
     * Plays the whole stored sorted list starting at the tapped track, then refreshes the
     * fragment's playing state.
     */
    public void playTrack(@NonNull final Track track) {
        TrackQueue queue = QueueFactory.fromPlaylist(new TrackItem(SocialMixType.PLAYLIST, playlist.getId()));
        PlayerManager.getInstance().play(tracks, track, queue, true);
        contentFragment.refreshPlayingState();
    }

	@Override
	public void onFilterTextChanged(CharSequence filter) {
		new StringBuilder("onFilterEntered : ").append(filter);
		Log2.trace();

		// A null filter becomes "". The raw text stays in filterState so it can be saved and
		// restored, while filterInput receives the normalized form.
		filterState.text = Strings2.orDefault(filter, "");
		filterInput.onNext(Strings2.normalize(filterState.text));
	}

	@Override
	protected void playTrackAt(@Nullable String trackId, @IntRange(from = -1L) int position) {
		if (tracks == null) {
			return;
		}

		// With full access, a non-null trackId replaces position with its index in the stored
		// list. Without full access, a playlist play request is loaded and a radio click is
		// tracked. The player is shown on both paths.
		if (AppConfig.getInstance().hasAccess(AccessLevel.FULL)) {
			if (trackId != null) {
				final List<Track> tracks = this.tracks;
				position = TrackIndex.indexOf(trackId, TrackIds.of(tracks));
			}
			// For example, with 4 tracks, position 2 plays the third. A position of -1 falls to
			// the next branch, which opens the playlist because the list is not empty; an empty
			// list plays nothing.
			if (position >= 0 && position < tracks.size()) {
                TrackQueue queue = QueueFactory.fromPlaylist(new TrackItem(SocialMixType.PLAYLIST, playlist.getId()));
                PlayerManager.getInstance().play(tracks, position, queue);
			}
			else if (!tracks.isEmpty()) {
				navigator.playOrOpenPlaylist(playlist, true, PlayScope.PLAYLIST, null, true);
			}
		}
		else {
            // The request may be null; in that case nothing is loaded, but the event is still
            // tracked.
            PlayRequest playRequest = PlayRequestFactory.create(playlist.getId(), PlayScope.PLAYLIST, "", false, false);
            if (playRequest != null) {
                PlayerManager.getInstance().load(playRequest);
            }
            AnalyticsContext.getTracker().trackEvent("mobile_radio_click", new String[]{"instance", "playlist_page", "type", "button"});
		}
		PlayerManager.getInstance().showPlayer();
	}

	protected void updateContent(final PlaylistResult playlistResult) {
		if (playlistAdapter == null) {
			return;
		}

		Playlist ownerCover = playlistResult.owner;
		List<Track> tracks = playlistResult.tracks;
		final TrackSummary trackSummary = TrackSummary.of(tracks);

		// Checks run in order, so a non-owner with an active filter still gets mode 8. Otherwise
		// an active filter gives 2, an empty list gives 16, and anything else gives 1.
		boolean dataSetChanged;
		if (!isCurrentUser(ownerCover)) {
			dataSetChanged = playlistAdapter.setMode(8);
		} else if (filterState.active) {
			dataSetChanged = playlistAdapter.setMode(2);
		} else if (TrackFilters.isEmpty(tracks)) {
			dataSetChanged = playlistAdapter.setMode(16);
		} else {
			dataSetChanged = playlistAdapter.setMode(1);
		}

		playlistAdapter.setContent(ownerCover.getImage(), tracks);

		// notifyDataSetChanged runs only when setMode returned false.
		if (!dataSetChanged) {
			playlistAdapter.notifyDataSetChanged();
		}
		// The summary is computed from the filtered list passed in.
		statusView.setSummary(trackSummary);
		trackListHelper.setActions(sortSettings.buildActions());

		reportState("content_loaded");
	}

	@Override
	protected void onShow() {
		super.onShow();
	    if (playlistAdapter != null) {
            // Refreshes the download bar section each time the page is shown.
            playlistAdapter.refreshSection("download_bar", null);
        }
	}

	@Override
	protected void releaseTrackContainer() {
		super.releaseTrackContainer();
		// Also disposes the container's tracking handle.
		Subscriptions.dispose(trackContainer.trackingHandle);
	}

	@Override
	public boolean handleBack() {
		int status;
		// Back first leaves the search: status states 1 and 2 are reset to 0 and the filter is
		// deactivated, which consumes the event. Any other state, or a missing status view, falls
		// through to the parent.
		if (this.statusView != null) {
			StatusView statusView = this.statusView;
			switch (statusView.state) {
				case 1:
					statusView.setState(0, "");
					status = 1;
					break;
				case 2:
					statusView.setState(0, "");
					status = 1;
					break;
				default:
					status = 0;
					break;
			}

			if (status != 0) {
				filterState.active = false;
				return true;
			}
		}
		return super.handleBack();
	}

	public void playFromPosition(final int viewPosition) {
		// The second argument is !lovedTracks, and a false result stops here. Otherwise the new
		// option goes into tracksSubject, which re-sorts the list, and the choice is logged with a
		// source that depends on whether this is the loved tracks playlist.
		if (!trackModel.select(viewPosition, !lovedTracks)) {
			return;
		}
		tracksSubject.onNext(trackModel.currentOption);
        List<SelectableFilter<Track>> options = trackModel.options;
		String from;
		if (playlist.isLovedTracks()) {
			from = "loved_tracks";
		}
		else {
			from = "playlist_screen";
		}
		SelectableFilter.logSelection(options, viewPosition, from);
	}

	public void showTrackMenu(@NonNull final Track track) {
		// The menu action runs through runWhenConnected.
		OfflineDialogs.runWhenConnected(activity, ContextActions.createAction(menuBridge, track));
	}

	protected void addMenuItems(List<MenuActions.MenuAction> menuActions) {
        // Menu actions are added only while the page is attached to an activity.
        if (activity != null) {
            menuActions.addAll(Arrays.asList(MenuActions.buildPlaylistActions(activity, playlist, true, true, true)));
        }
	}

	/**
	 * An action of the page's menu runs as the playlist's menu runs it ({@link MenuBuilder}); its
	 * download entry (action 2) keeps the playlist on the device, through the host's offer check,
	 * and once confirmed, its remove-download entry (3) lets it go as the header's toggle does and
	 * its delete entry (19) deletes it ({@link RemoveConfirmListener}).
	 */
	@Override
	public void setListener(ToolbarHost host, MenuActions.MenuAction action) {
		if (action.actionId == 2) {
			onSyncRequested();
		} else if (action.actionId == 3) {
			onAddClicked(false);
		} else if (action.actionId == 19) {
			ButtonLabels.showConfirmation(Strings.getString("message.confirmation.playlist.delete", new Object[]{playlist.getTitle()}),
					new RemoveConfirmListener(host, playlist, playlistRepository));
		}
		// MenuBuilder handles every action, including the three handled above.
		new MenuBuilder(host).onActionSelected(action);
	}

	/**
	 * The activity must be a ToolbarHost; the cast throws otherwise.
	 */
	@Override
	protected void onSyncRequested() {
		((ToolbarHost) activity).syncPlaylist(playlist);
	}

	public boolean onTrackLongClick(@NonNull final View view, @NonNull final Track track) {
		// Returning true consumes the long press.
		longPressHandler.startPreview(track, activity, view, recycledPool);
		return true;
	}

	public void showTrackOptions(@NonNull final View view, @NonNull final Track track) {
		trackOptions.show(track, view);
	}

	@Override
	public void onItem(Track track) {
		// The track's row is redrawn with the MENU payload. For a favorite playlist, false is
		// pushed into hasTracks, which reloads the tracks.
		if (playlistAdapter != null) {
            playlistAdapter.refreshTrack(track, ItemPayload.MENU);
        }
		if (playlist.isFavorite()) {
			hasTracks.onNext(false);
		}
	}

	@Override
	public boolean onAddClicked(boolean hasDisplayedError) {
		// When hasDisplayedError is true and the user is logged in, the playlist is added to
		// favorites if it is neither a favorite nor owned; otherwise the change is published. A
		// false value confirms offline removal instead. Every path returns true.
		if (hasDisplayedError) {
			if (LoginChecks.ensureLoggedIn(getContext(), true)) {
				if (!playlist.isFavorite() && !playlist.owned) {
					eventBus.addFavorite(AppConfig.getUser(), playlist.getId());
					return true;
				}
				notifyPlaylistChanged();
			}
			return true;
		}
		OfflineDialogs.confirmRemove(playlist, getEventHub());
		return true;
	}

	@Override
	public void reload() {
		refresh(false);
	}

	@Override
	public Fragment getContentFragment() {
		return contentFragment;
	}

	@Nullable
	@Override
	protected String getPagePath() {
		// The same path that PlaylistLoadedConsumer publishes as page info.
		return "/playlist/" + playlist.getId();
	}

	@Override
	protected void initViews() {
		super.initViews();

        QualityLabels titles = AnalyticsContext.get().resources.labels;
        // Both labels depend on full access.
        CharSequence filterTitle = titles.getDescriptionLabel(PlayScope.PLAYLIST, AppConfig.getInstance().hasAccess(AccessLevel.FULL));
        CharSequence listTitle = titles.getHeaderLabel(PlayScope.PLAYLIST, AppConfig.getInstance().hasAccess(AccessLevel.FULL));

		attachmentState = new IndexedItem();

		ExploreNavigator urlClickListener = new ExploreNavigator() {
			@Override
			public void onAction(@NonNull String url) {
				navigator.openUrl(url);
			}
		};
		// The adapter comes first: searchHeader reads its section header, and statusView wraps
		// both. The pager takes the sorter's options and backs the tabs in getToolbar.
		playlistAdapter = new ProfileAdapter(playlist, this, this, this, this, attachmentState, this, filterTitle, contentFragment.offsetSubject, urlClickListener);

        ActivityAttachment.attach(contentFragment, playlistAdapter, attachmentState);

		// The row that opens the search (clearFilter), over the tracks.
		playlistAdapter.registerDelegate(R.id.list_row_search, new FilterRowBinder(this));
		// Inserts the search row at albumsAdapter's index, placing it just before that section.
		playlistAdapter.sectionsState.items.add(playlistAdapter.sectionsState.items.indexOf(playlistAdapter.albumsAdapter),
				new StateRowSection(BaseArtistAdapter.STATE_CONTENT, R.id.list_row_search) { });

		searchHeader = new SearchHeader(activity, playlistAdapter.sectionsState.header, playlist, listTitle);
		statusView = new StatusView(playlistAdapter, searchHeader);
        dataSourceAdapter = new Pager<>(trackModel.options);
		adapterHelper = new AdSlotHelper(playlistAdapter);
		trackListHelper = new ButtonListAdapter(sortSettings.buildActions(), this);

        IndexedTrack indexedTrack = new IndexedTrack();
        EventDispatcher.create((BaseFragment) contentFragment, indexedTrack, navigator).addListener(new TrackEventForwarder(pageContext));
        contentFragment.setPreviewState(recycledPool);
    }

	@Override
	protected void savePlaylist() {
        notifyPlaylistChanged();
	}

	@Override
	protected TrackItem createTrackItem() {
		return new TrackItem(SocialMixType.PLAYLIST, playlist.getId());
	}

	@Override
	public void showPlaylist() {
		navigator.playPlaylist(playlist, PlayScope.PLAYLIST, null, true);
	}

	@Override
	public void onRefresh() {
		refresh(false);
	}

	public Pager getPager() {
		return dataSourceAdapter;
	}

	/** The header's tabs, once the page's views are made: the tracks' sorts ({@link #playFromPosition}). */
	@Nullable
	@Override
	public PageHeader getToolbar() {
		// Created once, after initViews has made the pager; before that, the parent's toolbar is
		// returned.
		if (sortTabs == null && getPager() != null) {
			sortTabs = new FilterTabs("", getPager(), trackModel.currentIndex, this::playFromPosition);
		}
		return sortTabs != null ? sortTabs : super.getToolbar();
	}

	@Override
	public void startVoiceSearch() {
		if (ActivityStateUtils.isFinishing(activity)) {
			return;
		}

        // Request code 1001 is matched in onActivityResult.
        ActivityUtils.startSpeechRecognition(activity, 1001);
	}

	@Override
	protected void subscribeEvents() {
		super.subscribeEvents();
		settingsSubscription = getSettings().changes.observeOn(UiSchedulers.main()).subscribe(new Consumer<TrackEvent>() {
			@Override
			public void accept(TrackEvent trackSettingsEvent) {
				playlistAdapter.notifyDataSetChanged();
			}
		});

		// The hub subscriptions are disposed before being replaced, so a second call doesn't leave
		// an old one running.
		Subscriptions.dispose(trackUpdateSubscription);
		// Track changes within this playlist redraw the row's STATE and DOWNLOAD payloads; the
		// next subscription does the same for any track change.
		trackUpdateSubscription = getEventHub().playlists().observeChildren(playlist.getId(), "playlist", "track").compose(new ObserveOnTransformer(UiSchedulers.main())).subscribe(new Consumer<Track2>() {
			@Override
			public void accept(Track2 track) {
				playlistAdapter.refreshTrack(track, ItemPayload.STATE);
				playlistAdapter.refreshTrack(track, ItemPayload.DOWNLOAD);
			}
		});
		Subscriptions.dispose(trackAddSubscription);
		trackAddSubscription = getEventHub().playlists().observeAll("track").compose(new ObserveOnTransformer(UiSchedulers.main())).forEach(new Consumer<Track2>() {
			@Override
			public void accept(Track2 track) {
				playlistAdapter.refreshTrack(track, ItemPayload.STATE);
				playlistAdapter.refreshTrack(track, ItemPayload.DOWNLOAD);
			}
		});
		Subscriptions.dispose(playlistEventSubscription);
		playlistEventSubscription = getEventHub().playlists().observe(playlist.getId(), "playlist").subscribeOn(TaskPools.BACKGROUND).observeOn(UiSchedulers.main()).forEach(new Consumer<ContentRepository.Update>() {
			@Override
			public void accept(ContentRepository.Update update) {
				// Applies the changes to the page's playlist object, redraws it and refreshes the
				// menu.
				playlist.update(update.getChanges());
				playlistAdapter.refreshItem(playlist, ItemPayload.STATE);
				invalidateMenuIfCurrent(playlist);
			}
		});

        menuBridge.register();
        // unsubscribeEvents unregisters this listener.
        eventBus.register(listener);

		if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
		// A playlist with zero tracks calls refresh(true), so both subjects emit false; any other
		// count makes them emit true.
		refresh(playlist.getTrackCount() == 0);

        FilterState filterState = this.filterState;
        Intent intent = activity.getIntent();
        // Restores a filter saved by unsubscribeEvents. Removing the extra keeps it from being
        // applied again on the next subscribe, and status state 2 shows the search with that text.
        if (intent != null && intent.getStringExtra("bundle_filter_input") != null) {
            String filter = intent.getStringExtra("bundle_filter_input");
            intent.removeExtra("bundle_filter_input");
            if (playlistAdapter != null) {
                playlistAdapter.resetFilter();
            }
            statusView.setState(2, filter);
            filterState.active = true;
            filterState.text = filter;
        }
	}

	@Override
	protected void unsubscribeEvents() {
		super.unsubscribeEvents();
		Subscriptions.dispose(filterSubscription);
		Subscriptions.dispose(tracksSubscription);
		Subscriptions.dispose(playlistSubscription);
		Subscriptions.dispose(settingsSubscription);
		Subscriptions.dispose(trackUpdateSubscription);
		Subscriptions.dispose(trackAddSubscription);
		Subscriptions.dispose(playlistEventSubscription);

		settingsSubscription = null;
		trackAddSubscription = null;
		trackUpdateSubscription = null;
		playlistEventSubscription = null;
        eventBus.unregister(listener);

        menuBridge.unregister();
		// Saves the order when a sync ran while the page was subscribed.
		if (modified) {
			playlistRepository.saveOrder(playlist.getId()).subscribe();
		}
        // Stores an active filter in the activity's intent, where subscribeEvents picks it up.
        if (filterState.active) {
            String filter = Strings2.normalize(filterState.text);
            activity.getIntent().putExtra("bundle_filter_input", filter);
        }
	}
}
