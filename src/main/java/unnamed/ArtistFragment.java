/*
 * Runs an artist page: it loads four kinds of artist data, merges them into one result, binds that
 * result to the page's adapters and plays the artist's tracks on request. Four boolean trigger
 * subjects are each turned into a repository stream in the constructor. refreshData pushes the
 * refresh flag into all four triggers and joins the streams with combineLatest into a LoadedData
 * value, which fills the shared tracks list and the page views on the main thread.
 * onCreateComponents builds the adapter and helpers that the other callbacks use, and it needs the
 * hero header that getInjector creates. onResume registers the listeners and subscriptions and
 * onPause removes them again in the same pairs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page answers its own item, click, selection, load and refresh callbacks, so the adapter and
 * helpers in onCreateComponents receive this fragment several times over.
 */
public final class ArtistFragment extends BaseContentFragment implements
        PlaybackCallbacks,
        ItemCallbacks,
        ClickCallbacks,
        ViewCallbacks,
        LoadCallbacks,
        DataCallbacks,
        SelectionCallbacks,
        ErrorCallbacks,
        SwipeRefreshLayout.OnRefreshListener,
        PlayerStateWatcher.MediaEventListener,
        SelectionDispatcher.ItemCallback {

	/**
	 * These three shared objects come from the app graph once, when the fragment is built;
	 * onResume adds listeners to them and onPause removes those listeners.
	 */
	private final ArtistRepository artistRepository = AppGraph.get().artistRepository;
    private final LifecycleRegistry lifecycleRegistry = AppGraph.get().lifecycleRegistry;
    private final LibraryManager queueManager = AppGraph.get().queueManager;
    private final FollowEvents followEvents = new FollowListener();
	@NonNull
	final ArtistModel artist;
    @NonNull
    private final Listener<AlbumModel> albumMenu;
    @NonNull
    private final Listener<Track> trackMenu;
    @NonNull
    private final Listener<ArtistModel> artistMenu;
    @NonNull
    private final Listener<Playlist> playlistMenu;
    @NonNull
    private final TrackPreviewController trackPreviewController;
	/**
	 * Builds the header's button actions from the artist; buttonAdapter is filled from it when the
	 * page is created and again on each data load.
	 */
	ContextActionBuilder contextActions;
    @NonNull
    private PreviewSnackbarState trackContainerOrigin;
    private ActionStore.ForPath routeBuilder;
    @NonNull
    private final AlbumEvents albumEvents = new TrackListener();
    @NonNull
    private final PlaylistEvents playlistEvents = new EntityListener();
	@Nullable
	private TrackQueue trackQueue;
    /**
     * Holds the artist's top tracks. Only the data receiver refills it, by clearing and re-adding,
     * and playTrack and startPlayback read it. A copy-on-write list lets each iteration read a
     * fixed snapshot.
     */
    @NonNull
    final List<Track> tracks = new CopyOnWriteArrayList<>();
	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	@NonNull
	private SelectionDispatcher menuHelper = new SelectionDispatcher(this);
    @NonNull
    private final NoModSnackbar noModSnackbar = new NoModSnackbar(3, "track_container_origin");
    @Nullable
    private Subscription trackEventSubscription;
    @Nullable
    private Subscription contentSubscription;
	ArtistPageAdapter adapter;
	private DiscographyHeroHeader heroHeader;
	private PlayerStateWatcher playerEvents;
	private AdSlotHelper adHelper;
    /**
     * Each trigger feeds one of the four source streams below. A pushed value is the forceRefresh
     * flag for that load.
     */
    private final StateSubject<Boolean> playlistsTrigger = StateSubject.create(false);
    private final StateSubject<Boolean> artistTrigger = StateSubject.create(false);
    private final StateSubject<Boolean> biographyTrigger = StateSubject.create(false);
    private final StateSubject<Boolean> topTracksTrigger = StateSubject.create(false);
	/**
	 * Remains live between onResume and onPause, and refreshData only subscribes again when this
	 * is no longer active.
	 */
	private Subscription dataSubscription;
	PlaylistMeta playlistMeta;
	ButtonListAdapter buttonAdapter;
	private PlaylistSource playlistSource;
	@Nullable
	private PlayerTrack currentItem;
	/**
	 * Set together with currentItem by the selection callbacks, and returned by
	 * getCurrentPosition.
	 */
	private int currentPosition;

	public ArtistFragment(@NonNull Context context, @NonNull ArtistModel artist,
			@NonNull PageArguments navigator) {
		// The super call gets an ARTIST_HEADER context, while createTrackContext and playTrack use
		// an ARTIST context for the same id.
		super(navigator, new TrackItem(SocialMixType.ARTIST_HEADER, artist.getId()));
		this.artist = artist;
		albumMenu = new Listener<>(new AlbumMenuHelper(context, true, false));
		// The queue built here only feeds the track menu; playTrack builds its own trackQueue
		// separately.
		TrackQueue.QueueBuilder queueBuilder = new TrackQueue.QueueBuilder(PlayScope.ARTIST, this.artist.getId());
		queueBuilder.a = ContentState.DEFAULT;
		trackMenu = new Listener<>(new TrackMenuFactory(context,
				queueBuilder.withMix(SocialMixType.ARTIST, this.artist.getId()).build(),
				null, true, false, true));
		artistMenu = new Listener<>(new ArtistMenuHelper(context));
		playlistMenu = new Listener<>(new PlaylistMenuSource(context));
		// The preview controller reuses trackMenu, so it has to be built after that field.
		trackPreviewController = new TrackPreviewController(trackMenu);
		contextActions = new ContextActionBuilder(this.artist.getId(), this.artist);
		trackContainerOrigin = new PreviewSnackbarState();
        // Each trigger is mapped to a fresh repository load, so every pushed flag starts a new
        // request. Top tracks are loaded through the repository's request runner and observed on
        // the runner's scheduler. Their errors go through an ArtistErrorFallback for this artist
        // id, while the other three streams use the repository's own streams unchanged.
        topTracksSource = topTracksTrigger.flatMap(new ErrorConsumer<Boolean, Stream<ArtistResponse>>() {
            @Override
            public Stream<ArtistResponse> accept(Boolean refreshing) {
                ArtistRepository repository = artistRepository;
                String id = artist.getId();
                boolean forceRefresh = refreshing;
                RequestRunner runner = ((BaseRepository) (Object) repository).services.runner;
                return runner.run(repository.loadTopTracks(id, forceRefresh)).observeOn(runner.scheduler)
                        .handleErrors(ErrorFallbacks.wrap((ErrorFallback) new ArtistErrorFallback(id)));
            }
        });
        artistSource = artistTrigger.flatMap(new ErrorConsumer<Boolean, Stream<ArtistResponse>>() {
            @Override
            public Stream<ArtistResponse> accept(Boolean refreshing) {
                return artistRepository.loadArtist(artist.getId(), refreshing);
            }
        });
        // The biography request passes 200 together with the refresh flag.
        biographySource = biographyTrigger.flatMap(new ErrorConsumer<Boolean, Stream<BiographyResponse>>() {
            @Override
            public Stream<BiographyResponse> accept(Boolean refreshing) {
                return artistRepository.loadBiography(artist.getId(), 200, refreshing);
            }
        });
        playlistsSource = playlistsTrigger.flatMap(new ErrorConsumer<Boolean, Stream<Page<Playlist>>>() {
            @Override
            public Stream<Page<Playlist>> accept(Boolean updated) {
                return artistRepository.loadPlaylists(artist.getId(), updated);
            }
        });
	}
	
	private void playArtist() {
		super.playback.playArtist(artist, PlayScope.ARTIST_PAGE, null);
	}

    private Stream<ArtistResponse> artistSource;
    private Stream<ArtistResponse> topTracksSource;
    private Stream<BiographyResponse> biographySource;
    private Stream<Page<Playlist>> playlistsSource;

    /**
     * Pushing to the triggers first starts new loads for a subscription that is already live. A
     * new combineLatest subscription is only made when none is active, such as on the first resume
     * or after onPause has disposed it. Because of combineLatest, nothing reaches the page until
     * every one of the four sources has emitted at least once.
     */
    private void refreshData(boolean updated) {
        topTracksTrigger.push(updated);
        artistTrigger.push(updated);
        biographyTrigger.push(updated);
        playlistsTrigger.push(updated);
        if (!Subscriptions.isActive(dataSubscription)) {
            // The combiner's parameter order (top tracks, biography, playlists, artist) matches
            // the order of the sources array passed to combineLatest.
            Combiner4<ArtistResponse, BiographyResponse, Page<Playlist>, ArtistResponse, LoadedData> combiner = new Combiner4<ArtistResponse, BiographyResponse, Page<Playlist>, ArtistResponse, LoadedData>() {
                @Override
                public LoadedData combine(ArtistResponse topTracks, BiographyResponse biography, Page<Playlist> playlists, ArtistResponse artistData) {
                    // Only section keys 0 to 3 are kept; an album whose section has no list here
                    // is dropped.
                    SparseArray<List<AlbumModel>> sections = new SparseArray<List<AlbumModel>>() {
                        {
                            put(1, new ArrayList<>());
                            put(3, new ArrayList<>());
                            put(0, new ArrayList<>());
                            put(2, new ArrayList<>());
                        }
                    };
                    // Albums with a non-default variant share section 2's list, capped at 5.
                    List<AlbumModel> featured = sections.get(2);
                    for (AlbumModel album : topTracks.response.getItems()) {
                        // Section 2's list is also reached from this branch, so it can exceed 5
                        // entries. For example, 7 variant albums followed by 8 default albums of
                        // section 2 give 5 + 6 = 11.
                        if (album.getVariant() != 0) {
                            if (featured.size() < 5) {
                                featured.add(album);
                            }
                        } else {
                            List<AlbumModel> sectionDatum = sections.get(album.getSection());
                            if (sectionDatum != null) {
                                // Each default section keeps at most 11 albums, in response order,
                                // and later albums are skipped.
                                if (sectionDatum.size() < 11) {
                                    sectionDatum.add(album);
                                }
                            }
                        }
                    }
                    // The combined list puts the sections in the order 1, 0, 3, 2, not in key
                    // order, so the featured albums come last.
                    List<AlbumModel> combined = new ArrayList<>(sections.get(1).size() + sections.get(0).size()
                            + sections.get(3).size() + sections.get(2).size());
                    combined.addAll(sections.get(1));
                    combined.addAll(sections.get(0));
                    combined.addAll(sections.get(3));
                    combined.addAll(sections.get(2));
                    // The featured list goes into both the combined items and the separate album
                    // items.
                    SectionLists sectionLists = new SectionLists(
                            new SectionItems(combined),
                            new SectionItems(featured)
                    );
                    return
                            new LoadedData(topTracks, biography, playlists, artistData, sectionLists.allItems, sectionLists.albumItems);
                }
            };
            Checks.requireNonNull(topTracksSource, "source1 is null");
            Checks.requireNonNull(biographySource, "source2 is null");
            Checks.requireNonNull(playlistsSource, "source3 is null");
            Checks.requireNonNull(artistSource, "source4 is null");
            // Loading runs on the io scheduler and results are handled on the main thread, where
            // the adapters can be touched.
            dataSubscription = Stream.combineLatest(CombinerAdapters.wrap(combiner), Flow.bufferSize(), new StreamSource[]{topTracksSource, biographySource, playlistsSource, artistSource}).subscribeOn(Threads.io()).observeOn(UiSchedulers.mainThread()).subscribe(new Receiver<LoadedData>() {
                @Override
                public void accept(LoadedData data) {
                    // An empty title skips indexing; the path indexed is the same one getRoutePath
                    // returns.
                    String title = artist.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        indexItem(IndexableItem.create(title, "/artist/" + artist.getId()));
                    }
                    // The list is replaced rather than appended to, so a reload does not duplicate
                    // tracks.
                    tracks.clear();
                    tracks.addAll(data.topTracks.tracks);
                    TrackCollection collection = new TrackCollection(tracks);
                    PlaylistsSection playlistPage = new PlaylistsSection(data.playlists);
                    playlistMeta.bindData(collection, data.combinedItems, data.artist.sections, playlistPage, artist.getArtwork(), data.albumItems);
                    buttonAdapter.setItems(contextActions.buildActions());
                    // The menu's favourites entry follows the loaded artist.
                    updateActionBar();
                    log("content_loaded");
                }
            }, new Receiver<Throwable>() {
                // On an error the adapter shows a mapped error item and the playlist metadata view
                // is hidden.
                @Override
                public void accept(Throwable error) {
                    adapter.showError(ErrorItems.create(getFragmentContext(), ErrorMapper.map(error)));
                    playlistMeta.show(View.GONE);
                }
            });
        }
    }

	/**
	 * Tapping the track that is already playing toggles pause or resume. Otherwise, if the
	 * player's current source is this artist (same id and ARTIST type), the player only jumps to
	 * the track's index in tracks, and any other source starts a new play of the whole list.
	 * indexOf gives -1 for a track not in the list.
	 */
	private void playTrack(Track track) {
		DataSource dataSource = PlayerManager.getInstance();
		Track2 currentTrack = dataSource.getPlayingTrack();
		if (currentTrack != null && track.getId().equals(currentTrack.getId())) {
			dataSource.togglePlayback();
			return;
		}
		int indexOf = tracks.indexOf(track);
		// The queue is created on the first play and reused afterwards.
		if (trackQueue == null) {
			trackQueue = QueueFactory.fromArtist(new TrackItem(SocialMixType.ARTIST, artist.getId()));
		}
		if (ArtistRepository.isEnabled()) {
			this.artistRepository.setPlaybackPosition(artist.getId(), indexOf);
		}
        PlaySource playSource = dataSource.getPlaySource();
        boolean isArtistSource;
        if (playSource != null && playSource.getTrack() != null) {
            TrackItem trackItem = playSource.getTrack();
            isArtistSource = trackItem.id.equals(artist.getId()) && trackItem.type == SocialMixType.ARTIST;
        } else {
            isArtistSource = false;
        }
		if (isArtistSource) {
			dataSource.setCurrentIndex(indexOf, false);
		} else {
			dataSource.play(tracks, track, trackQueue, true);
		}
	}
	
	/**
	 * The header is revealed only when it exists and the activity is not finishing.
	 */
	@Override
	public void onPrepareMenu() {
		if (heroHeader != null && !ActivityStateUtils.isFinishing(activity)) {
			heroHeader.revealIfVisible();
		}
	}

    @Override
    public PlayerTrack getCurrentItem() {
        return currentItem;
    }

	/**
	 * Each call creates a new header and replaces the field, and onCreateComponents and
	 * setFragment use whatever header was created last.
	 */
	@Override
	public ComponentInjector getInjector() {
		heroHeader = new DiscographyHeroHeader();
		return heroHeader;
	}

	/**
	 * Binds the header only when the fragment passed in is this page's header. The presenter gets
	 * the adapter, playlistSource, playlistMeta and buttonAdapter, which stay null until
	 * onCreateComponents has run.
	 */
	@Override
	public void setFragment(Fragment fragment) {
		if (heroHeader == fragment) {
			heroHeader.bindConfig(new PlaylistSwipePresenter(adapter, playlistSource, playlistMeta, super.navigation, buttonAdapter, this, this));
		}
	}
	
	/**
	 * Resets the playlist source before the snackbar reports the disabled track.
	 */
	public void onTrackDisabledClick(@NonNull View view, @NonNull Track track) {
		playlistSource.reset();
		noModSnackbar.onDisabledClick(view);
	}
	
	/**
	 * When the ad widget is closed, its advertising row is removed from the adapter.
	 */
	public void bindFooter(@NonNull FrameLayout layout) {
		CamPreview widget = new CamPreview(activity, layout, getHost().getScope(), adHelper);
		widget.load(artist.getId(), AdPlacement.DEFAULT, new CamPreview.Callback() {
            @Override
            public void onClosed() {
                adapter.removeAdvertisingItem();
            }
        });
	}

	@Override
	public void onArtistClick(@NonNull ArtistModel artist) {
        super.playback.openArtist(artist);
	}

	@Override
	public void onTrackClick(@NonNull Track track) {
		playTrack(track);
	}

	@Override
	public void onAlbumClick(@NonNull AlbumModel album) {
        super.playback.openAlbum(album);
	}

	@Override
	public void onPlaylistClick(@NonNull Playlist playlist) {
        super.playback.openPlaylist(playlist);
	}

	/**
	 * The adapter refreshes the newly selected row; the row selected before is not refreshed here.
	 */
	@Override
	public void onItemSelected(PlayerTrack item, int position) {
		currentItem = item;
		currentPosition = position;
		adapter.refreshItem(item, null);
	}

    /**
     * Both the replaced row and the new row are refreshed so that each one redraws its state.
     */
    @Override
    public void onItemReplaced(PlayerTrack replacedItem, PlayerTrack newItem, int position) {
		currentItem = newItem;
		currentPosition = position;
		adapter.refreshItem(replacedItem, null);
		adapter.refreshItem(newItem, null);
    }

    /**
     * A followed artist is played as a whole. Otherwise the first top track is played through
     * playTrack, and nothing happens while tracks is still empty.
     */
    @Override
	final void startPlayback(@Nullable String startId, @IntRange(from = -1L) int position) {
		if (artist.isFollowed()) {
			playArtist();
		} else if (!tracks.isEmpty()) {
			playTrack(tracks.get(0));
		}
	}

    @Override
	public void onDataChanged(boolean b) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onArtistLongClick(@NonNull View view, @NonNull ArtistModel artist) {
		this.artistMenu.show(artist, view);
		return true;
	}

	@Override
	public boolean onAlbumLongClick(@NonNull View view, @NonNull AlbumModel album) {
		this.albumMenu.show(album, view);
		return true;
	}
	
	@Override
	public boolean onPlaylistLongClick(@NonNull View view, @NonNull Playlist playlist) {
		this.playlistMenu.show(playlist, view);
		return true;
	}

	/**
	 * The snackbar's tracking handle is disposed after the base refresh.
	 */
	@Override
	public void refresh() {
		super.refresh();
        Subscriptions.dispose(noModSnackbar.trackingHandle);
	}

	/**
	 * Runs only while the activity is not finishing and the artist id is not empty. Item ids are
	 * mapped to page names, for example 1 to discography and 6 to biography, while ids such as 2,
	 * 3 and 4 leave page null and do nothing.
	 */
	@Override
	public void onMenuItemSelected(int itemId) {
		Activity d1 = activity;
		if (!ActivityStateUtils.isFinishing(d1)) {
			String id = artist.getId();
			if (!TextUtils.isEmpty(id)) {
				String page = null;
				switch (itemId) {
					case 0:
						page = "top_track";
                        break;
					case 1:
						page = "discography";
                        break;
					case 5:
						page = "related_artist";
                        break;
					case 6:
						page = "biography";
                        break;
					case 7:
						page = "related_playlist";
                        break;
					case 8:
						page = "featured_in";
                        break;
				}
				if (page != null) {
                    ArtistDeepLink deepLink =
                            new ArtistDeepLink.Builder(id).setPage(page).build();
                    ((UrlHandler.Factory) null).createHandler(d1).setDeepLink(deepLink).execute();
				}
			}
		}
	}

	@Override
	public void onArtistMenuClick(@NonNull View view, @NonNull ArtistModel artist) {
		this.artistMenu.show(artist, view);
	}

	@Override
	public void onAlbumMenuClick(@NonNull View view, @NonNull AlbumModel album) {
		this.albumMenu.show(album, view);
	}

	@Override
	public void onPlaylistMenuClick(@NonNull View view, @NonNull Playlist playlist) {
		this.playlistMenu.show(playlist, view);
	}

	/**
	 * Both the follow button and the favourites menu actions lead here and toggle the artist's
	 * follow state in the repository.
	 */
	@Override
	public void onArtistFollowClick(@NonNull ArtistModel artist) {
		artistRepository.toggleFollow(artist);
	}

	@Override
	public void onPlaylistFollowClick(@NonNull Playlist playlist) {
		lifecycleRegistry.togglePlaylist(playlist);
	}

	/**
	 * After the library toggle, this album's row is refreshed at once; TrackListener also
	 * refreshes album rows while the page is resumed.
	 */
	@Override
	public void onAlbumFollowClick(@NonNull AlbumModel album) {
        LibraryManager queueManager = AppGraph.get().queueManager;
        queueManager.toggleAlbum(album);
		adapter.refreshItem(album, null);
	}
	
	@Override
	public void openTrackMenu(@NonNull Track track) {
		OfflineDialogs.runWhenConnected(activity, ContextActions.createAction(AppGraph.get().lifecycleRegistry, track));
	}
	
	/**
	 * A long press shows a track preview anchored to the pressed view rather than a menu, and
	 * returns true to consume the press.
	 */
	@Override
	public boolean onTrackLongClick(@NonNull View view, @NonNull Track track) {
		trackPreviewController.startPreview(track, activity, view, trackContainerOrigin);
		return true;
	}
	
	@Override
	public void onTrackMenuClick(@NonNull View view, @NonNull Track track) {
		this.trackMenu.show(track, view);
	}
	
	@Override
	public void onAlbumSelected(@NonNull AlbumModel album) {
	}
	
	@Override
	public void onPlaylistSelected(@NonNull Playlist playlist) {
	}
	
	/**
	 * A load request forces a refresh, the same as pull-to-refresh; onResume asks for a non-forced
	 * load.
	 */
	@Override
	public void onLoadRequested() {
		refreshData(true);
	}
	
	/**
	 * The first action is chosen by artist.isSilent(): 30 when true, 29 otherwise. The second
	 * action, 10, is enabled according to the current menu state.
	 */
	@Override
	protected void addMenuItems(List<MenuActions.MenuAction> list) {
		int actionId;
        // A followed artist gets action 30, otherwise action 29.
        if (artist.isSilent()) {
            actionId = 30;
        } else {
            actionId = 29;
        }
		list.add(MenuActions.getActionWithState(actionId, true, artist));
		list.add(MenuActions.getActionWithState(10, this.getMenuState().isEnabled(), artist));
	}

	/**
	 * An action of the page's menu: the favourites entry (29, 30) follows the artist or lets it
	 * go, as the header's follow does; share runs as an artist's menu runs it.
	 */
	@Override
	public void setListener(ToolbarHost host, MenuActions.MenuAction action) {
		if (action.actionId == 29 || action.actionId == 30) {
			onArtistFollowClick(artist);
		} else {
			new ArtistMenuHelper(host).onActionSelected(action);
		}
	}

	/**
	 * The null check lets track updates arrive before onCreateComponents has created the adapter.
	 */
	@Override
	public void onItem(Track track) {
		if (adapter != null) {
			adapter.refreshItem(track, null);
		}
	}
	
	public Fragment getFragment() {
		return this.heroHeader;
	}
	
	@Nullable
	@Override
	protected String getRoutePath() {
		return "/artist/" + artist.getId();
	}
	
	/**
	 * Needs heroHeader from getInjector, because it is cast to HeroHeaderFragment for its offset
	 * and alpha subjects. The adapter must come first, as the playlist source, metadata, ad helper
	 * and dispatcher listeners are all built on it.
	 */
	@Override
	protected void onCreateComponents() {
		super.onCreateComponents();
		CharSequence section =
		AnalyticsContext.get().resources.labels.getHeaderLabel(PlayScope.DEFAULT, AppConfig.getInstance().hasAccess(AccessLevel.DEFAULT));
        routeBuilder = new ActionStore.ForPath("artist/");
        IndexedTrack observableValue = new IndexedTrack();
        // The same IndexedTrack is passed to the adapter and to the event dispatcher, so both work
        // with one shared value.
        adapter = new ArtistPageAdapter(routeBuilder, this, this, this, this, this, this, this, this,
                new ContentListener(routeBuilder), heroHeader, observableValue, ((HeroHeaderFragment) heroHeader).offsetSubject,
                AppComponents.from(activity).component.getImageLoader(), ((HeroHeaderFragment) heroHeader).alphaSubject);
		playerEvents = new PlayerStateWatcher(PlayerManager.getInstance(), this);
        playlistSource = new PlaylistSource(activity, adapter.layoutState, artist, section);
        playlistMeta = new PlaylistMeta(adapter, playlistSource);
		adHelper = new AdSlotHelper(adapter);
        buttonAdapter = new ButtonListAdapter(contextActions.buildActions(), this);
        EventDispatcher dispatcher = EventDispatcher.create(heroHeader, observableValue, super.playback);
        dispatcher.addListener(new TrackEventForwarder(super.navigation));
        dispatcher.addListener(new ContentAdapterWrapper(adapter));
		heroHeader.setPreviewState(trackContainerOrigin);
	}
	
	@Override
	TrackItem createTrackContext() {
		return new TrackItem(SocialMixType.ARTIST, artist.getId());
	}
	
	/**
	 * A reload request starts artist playback through playArtist; it does not call refreshData.
	 */
	@Override
	public void onReloadRequested() {
		playArtist();
	}

	@Override
	public void onRefresh() {
		refreshData(true);
	}
	
	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}
	
	/**
	 * Subscriptions and listeners added here pair with the removals in onPause. Any earlier
	 * content subscription is disposed before a new one replaces it. The final non-forced
	 * refreshData starts the loads and, when needed, the combined subscription.
	 */
	@Override
    public void onResume() {
        super.onResume();
		// Any playback event causes a full adapter rebind on the main thread.
		trackEventSubscription = this.playbackEvents().events.observeOn(UiSchedulers.mainThread()).subscribe(new Receiver<PlaybackEvent>() {
			@Override
			public void accept(PlaybackEvent event) {
				adapter.notifyDataSetChanged();
			}
		});
        Subscriptions.dispose(contentSubscription);
        contentSubscription = playbackState().changes().select(null, null).compose(new DisposeOnMain(UiSchedulers.mainThread())).forEach(new Receiver<Content>() {
            @Override
            public void accept(Content content) {
                adapter.refreshItem(content, null);
            }
        });
		playerEvents.start();
		artistRepository.addListener(followEvents);
        queueManager.addListener(albumEvents);
        lifecycleRegistry.addListener(playlistEvents);
		menuHelper.register();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		refreshData(false);
    }
    
	/**
	 * Disposing dataSubscription here lets the next onResume subscribe to the combined data again.
	 */
	@Override
    public void onPause() {
        super.onPause();
		Subscriptions.dispose(trackEventSubscription);
		trackEventSubscription = null;
        Subscriptions.dispose(contentSubscription);
        contentSubscription = null;
        playerEvents.stop();
		menuHelper.unregister();
        queueManager.removeListener(albumEvents);
        lifecycleRegistry.removeListener(playlistEvents);
		artistRepository.removeListener(followEvents);
		Subscriptions.dispose(dataSubscription);
    }

    /**
     * Routes content actions from the adapter. Album actions receive an artist and play or open
     * it, radio actions open an album, and genre, track, user, profile and episode actions are
     * ignored.
     */
    final class ContentListener extends ContentActionDispatcher {

        ContentListener(@NonNull ActionStore actionStore) {
            super(actionStore);
        }

        @Override
        public void handleAlbum(@NonNull ArtistModel artist, boolean authorized) {
            ArtistFragment.this.playback.playOrOpenArtist(artist, authorized, PlayScope.ARTIST_PAGE, artist.getId());
        }

        @Override
        public void handlePlaylist(@NonNull Playlist playlist, boolean authorized) {
            ArtistFragment.this.playback.openPlaylist(playlist);
        }

        @Override
        public void handleGenre(@NonNull Genre genre) {
        }

        @Override
        public void handleTrack(@NonNull Track track) {
        }

        @Override
        public void handleUser(@NonNull Label label, boolean authorized) {
        }

        @Override
        public void handleUrl(@NonNull String query) {
            ArtistFragment.this.playback.openUrl(query);
        }

        @Override
        public void handleProfile(@NonNull Artwork artwork, boolean authorized) {
        }

        @Override
        public void handleEpisode(@NonNull Episode episode, boolean authorized) {
        }

        @Override
        public void handleRadio(@NonNull AlbumModel album, boolean authorized) {
            ArtistFragment.this.playback.openAlbum(album);
        }
    }

    /**
     * While the page is resumed, a changed or removed album redraws its row.
     */
    final class TrackListener extends AlbumEvents {

		@Override
		public void onAlbumChanged(AlbumModel album) {
			adapter.refreshItem(album, null);
		}

		@Override
		public void onAlbumRemoved(AlbumModel album) {
			adapter.refreshItem(album, null);
		}
	}

	/**
	 * While the page is resumed, a changed or updated playlist redraws its row.
	 */
	final class EntityListener extends EmptySubscription {

		@Override
		public void onPlaylistChanged(Playlist playlist) {
			adapter.refreshItem(playlist, null);
		}

		@Override
		public void onPlaylistUpdated(Playlist playlist) {
			adapter.refreshItem(playlist, null);
		}
	}

    /**
     * The followed and favourited events always redraw the list, and they also rebuild the options
     * menu when the id matches this artist. The cleared events act only on a match and only
     * rebuild the menu.
     */
    final class FollowListener extends FollowObserver {

		/**
		 * Checks the id with plain equals, which is stricter than the FollowUtils.matchesId test
		 * in its callers, and skips the rebuild when there is no activity.
		 */
		private void refreshIfMatch(String id) {
			Activity d1 = activity;
			if (d1 != null && artist.getId().equals(id)) {
				d1.invalidateOptionsMenu();
			}
		}

		@Override
		public void onFollowed(String s) {
			boolean matches = s != null && FollowUtils.matchesId(s, artist.getId(), true);
			if (!matches) {
				adapter.notifyDataSetChanged();
			} else {
				refreshIfMatch(s);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFollowCleared(String s) {
			boolean matches = s != null && FollowUtils.matchesId(s, artist.getId(), true);
			if (!matches) {
				return;
            }
			refreshIfMatch(s);
		}

		@Override
		public void onFavourited(String s) {
            boolean matches = s != null && FollowUtils.matchesId(s, artist.getId(), true);
			if (!matches) {
				adapter.notifyDataSetChanged();
			} else {
				refreshIfMatch(s);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFavouriteCleared(String s) {
            boolean matches = s != null && FollowUtils.matchesId(s, artist.getId(), true);
			if (!matches) {
				return;
            }
			refreshIfMatch(s);
		}
	}

    /**
     * Pairs the combined album list with the featured list built by the combiner.
     */
    static final class SectionLists {

        @NonNull
        public final SectionItems allItems;
        @NonNull
        public final SectionItems albumItems;

        public SectionLists(@NonNull SectionItems allItems, @NonNull SectionItems albumItems) {
            this.allItems = allItems;
            this.albumItems = albumItems;
        }
    }

    final class LoadedData {

        ArtistResponse artist;
        ArtistResponse topTracks;
        Page<Playlist> playlists;
        SectionItems combinedItems;
        SectionItems albumItems;
        BiographyResponse biography;

        /**
         * The constructor takes its arguments in combineLatest source order, so the artist
         * response comes fourth, after playlists.
         */
        public LoadedData(ArtistResponse topTracks, BiographyResponse biography, Page<Playlist> playlists, ArtistResponse artist, SectionItems combinedItems, SectionItems albumItems) {
            this.biography = biography;
            this.playlists = playlists;
            this.topTracks = topTracks;
            this.artist = artist;
            this.combinedItems = combinedItems;
            this.albumItems = albumItems;
        }
    }
}
