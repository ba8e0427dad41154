/*
 * Drives a profile page: it loads the profile, its playlists and item counts, plus a merged list
 * of recently played and loaded items when the page shows the signed-in user's own profile, and
 * renders them through LibraryAdapter, HeaderController and StateController. Trigger fields
 * receive values through a_, and the chains built once in initSubscriptions turn each value into a
 * request. refresh(boolean) pushes the triggers and then subscribes any chain whose subscription
 * is null or disposed. onContentStop disposes those subscriptions. createPagerAdapter and
 * initContent must run before onContentStart, because later steps cast pagerAdapter and use the
 * adapter and controllers they create.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;

import com.deezer.core.data.model.offer.AvailableOffer;
import com.deezer.feature.home.TabBarActivity;

import java.util.List;

/**
 * Profile page content fragment.
 */
public class ProfileFragment extends ContentFragment implements SearchController,
        PageContract, FragmentHost, OnRefreshListener, HeaderController.Listener, TabBarActivity.TitleProvider {

    /**
     * Shared marker pushed into itemsTrigger and tracksTrigger, where only the fact that a push
     * happened matters, not its value.
     */
    private static final Object UNIT = new Object();

    /**
     * Credentials token seen at the last account check; the listener in onContentStart compares
     * against it so that it refreshes only when the token actually changes.
     */
    private String accountToken;

    /** Profile shown by this page. */
    @NonNull protected final Artwork profile;
    /**
     * Serves profile requests and recently played items, and holds the profileListener
     * registration.
     */
    @NonNull final ProfileRepository repository = Injector.get().profileRepository;

    /**
     * Bound to dataSource in the constructor, attached to the pager's recycler view in
     * onContentStart and detached in onContentStop.
     */
    private final RecyclerBinder paginator;
    /**
     * Starts false; its value becomes the forceRefresh flag of the profile request, and refresh(z)
     * pushes z.
     */
    private final fvd<Boolean> loadingSubject;
    /**
     * Starts false; the playlist request passes the negation, so a pushed true reaches
     * getPlaylists as false.
     */
    private final fvd<Boolean> playlistTrigger;
    private final fvd<Object> itemsTrigger;
    /**
     * Starts false; initContent adds offsetTop to the header offset while this is true.
     */
    private final fvd<Boolean> headerVisible;
    /**
     * Created with fvd.b() and no start value, unlike the triggers above; notifyRefresh pushes
     * UNIT here to restart the items loader chain.
     */
    private final fvd<Object> tracksTrigger;
    /**
     * These chains are built lazily by initSubscriptions, and null means not built yet.
     */
    private fms<ProfileRepository.ProfileData> profileObservable;
    private fms<ItemsPage> itemsObservable;
    private fms<List<Playlist>> playlistObservable;
    private fms<Integer> albumCountObservable;
    /**
     * Subscription handles; refresh, loadItems and onContentStart subscribe only when a handle is
     * null or disposed, so repeated refreshes do not stack subscriptions.
     */
    private fni profileSubscription;
    private fni playlistSubscription;
    /**
     * Type names whose counts are requested; refresh pushes album and playlist.
     */
    private final fvd<String[]> countTypesSubject;
    private fni userSubscription;
    private fni refreshSubscription;
    private fni fetchSubscription;
    @NonNull final ItemsSource itemsLoader;
    @NonNull final Api2 recommendationLoader;

    /**
     * Each callback ignores events for other profile ids, using TextUtils.equals, which tolerates
     * null, and otherwise invalidates the options menu so the follow action is rebuilt. It is
     * registered in onContentStart and removed in onContentStop.
     */
    private final ProfileListener profileListener = new ProfileListenerAdapter() {
        @Override
        public void onProfileUpdated(Artwork profile) {
            if (!TextUtils.equals(profile.getId(), ProfileFragment.this.profile.getId())) {
                return;
            }
            ProfileFragment.this.invalidateMenu();
        }

        @Override
        public void onProfileFailed(String profileId, Failure failure) {
            if (!TextUtils.equals(profileId, ProfileFragment.this.profile.getId())) {
                return;
            }
            ProfileFragment.this.invalidateMenu();
        }

        @Override
        public void onProfileRemoved(Artwork profile) {
            if (!TextUtils.equals(profile.getId(), ProfileFragment.this.profile.getId())) {
                return;
            }
            ProfileFragment.this.invalidateMenu();
        }

        @Override
        public void onProfileRemoveFailed(String profileId, Failure failure) {
            if (!TextUtils.equals(profileId, ProfileFragment.this.profile.getId())) {
                return;
            }
            ProfileFragment.this.invalidateMenu();
        }
    };

    TrackEvent trackEvent;

    /**
     * The tracking key uses pageId when it is given and the artwork id otherwise; for example,
     * pageId null with id "42" gives TrackItem(PROFILE, "42").
     */
    public ProfileFragment(@NonNull Artwork artwork, @Nullable String pageId, @NonNull ContentParams contentParams, DiComponent diComponent) {
        super(contentParams, new TrackItem(Tracking.SocialMixType.PROFILE, pageId != null ? pageId : artwork.getId()));
        this.profile = artwork;
        this.contextActionBuilder = new ContextActionBuilder(4, this.profile.getId());
        final ActionStore.ProfileActionStore profileActionStoreImpl;
        // The action store key is "profile/me" for the signed-in user's own profile and is built
        // from the profile for everyone else.
        if (isMyProfile()) {
            profileActionStoreImpl = new ActionStore.ProfileActionStore("profile/me");
        } else {
            profileActionStoreImpl = new ActionStore.ProfileActionStore("profile/" + this.profile);
        }
        this.dataSource = profileActionStoreImpl;
        this.paginator = new RecyclerBinder(this.dataSource);

        // Initial values: no forced reload, no forced playlist fetch, and itemsTrigger already
        // holding UNIT.
        this.loadingSubject = fvd.f(false);
        this.playlistTrigger = fvd.f(false);
        this.itemsTrigger = fvd.f(UNIT);
        this.headerVisible = fvd.f(false);
        this.tracksTrigger = fvd.b();
        this.countTypesSubject = fvd.b();
        this.recommendationLoader = diComponent.getApi();
        // The injector object doubles as the analytics context; its profileRepository goes into
        // ItemsSourceFactory.
        AnalyticsContext analyticsContext = Injector.get();
        this.trackEvent = getComponent().getTrackEvents().get();
        this.itemsLoader = new ItemsSource(new ItemsSourceStore(getContext(), getContext().getContentResolver()), new ItemsSourceFactory(getComponent().getRepository(), analyticsContext.profileRepository, diComponent.getConfig(), AppComponents.of(getContext()).getSession(), diComponent.getApi()));
    }

    /**
     * Delegates with a null pageId, so the tracking key falls back to the profile id.
     */
    public ProfileFragment(@NonNull Artwork profile, @NonNull ContentParams contentParams, @NonNull DiComponent diComponent) {
        this(profile, null, contentParams, diComponent);
    }

    /**
     * Builds the data streams once.
     */
    final void initSubscriptions() {
        // Each chain is guarded by a null check, so refresh and reloadItems can call this
        // repeatedly and reuse the existing chains.
        if (profileObservable == null) {
            profileObservable =
                    loadingSubject
                            .f(new fnu<Boolean, fms<ProfileRepository.ProfileData>>() {
                                @Override
                                public fms<ProfileRepository.ProfileData> a(Boolean bool) {
                                    // Runs the complete-profile request on the repository's
                                    // executor, flattens the result with ResultFlattener, and maps
                                    // failures through ErrorConverter with the repository's
                                    // errorHandler.
                                    ProfileRepository profileRepository = repository;
                                    String id = profile.getId();
                                    boolean forceRefresh = bool;
                                    boolean myProfile = isMyProfile();
                                    // Reaching requestContext needs the cast, so the injected
                                    // repository must be a BaseRepository.
                                    RequestContext requestContext = ((BaseRepository) profileRepository).requestContext;
                                    return requestContext.executor.execute(profileRepository.getCompleteProfile(id, forceRefresh, myProfile))
                                            .f(new ResultFlattener())
                                            .d(Transformers.of(new ProfileTransformer(new ErrorConverter(requestContext.errorHandler))));
                                }
                            }).h();
        }
        if (playlistObservable == null) {
            playlistObservable =
                    this.playlistTrigger
                            .f(new fnu<Boolean, fms<List<Playlist>>>() {
                                @Override
                                public fms<List<Playlist>> a(Boolean b) {
                                    Api2 api2 = recommendationLoader;
                                    String id = profile.getId();
                                    Criteria criteria = Criterias.create();
                                    // The negated trigger value is passed on; for example,
                                    // playlistTrigger true, as pushed by a swipe refresh on the
                                    // user's own profile, reaches getPlaylists as false.
                                    return api2.getPlaylists(id, criteria, !b).d(Transformers.of(new PlaylistTransformer().build()));
                                }
                            });
        }
        if (itemsObservable == null) {
            // For other users' profiles the items chain is fixed to fuz.a(frd.a) rather than
            // loading items, and headerVisible is pushed true because isMyProfile is false in this
            // branch.
            if (!isMyProfile()) {
                itemsObservable = fuz.a(frd.a);
                headerVisible.a_(!isMyProfile());
            } else {
                // On the user's own profile, each itemsTrigger value fetches the stored recently
                // played items for the profile id.
                final fms<List<TimedItem<ProfileItem>>> storedItems = this.itemsTrigger
                        .f(new fnu<Object, fms<List<TimedItem<ProfileItem>>>>() {
                            @Override
                            public fms<List<TimedItem<ProfileItem>>> a(Object input) {
                                return repository.getRecentlyPlayed(profile.getId());
                            }
                        });
                // Takes the items embedded in each profile response together with the stored
                // items. Each list is filtered by SubscriptionFilter and converted to ListItem by
                // TrackConverter, and each item keeps its timestamp in seconds.
                final fms<List<TimedItem<ListItem>>> recentItems =
                        fms.a(profileObservable.d(new fnu<ProfileRepository.ProfileData, List<TimedItem<ProfileItem>>>() {
                            @Override
                            public List<TimedItem<ProfileItem>> a(ProfileRepository.ProfileData profileData) {
                                return profileData.items;
                            }
                        }), storedItems).a(new fnu<List<TimedItem<ProfileItem>>, fmv<List<TimedItem<ListItem>>>>() {
                            @Override
                            public fmv<List<TimedItem<ListItem>>> a(List<TimedItem<ProfileItem>> data) {
                                return fms.b(data).a(new SubscriptionFilter()).d(new fnu<TimedItem<ProfileItem>, TimedItem<ListItem>>() {
                                    @Override
                                    public TimedItem<ListItem> a(TimedItem<ProfileItem> timedProfileItem) {
                                        long timestampInSec = timedProfileItem.timestampInSec();
                                        return TimedItem.create(timestampInSec, new TrackConverter().convert(timedProfileItem.item()));
                                    }
                                }).a(16).c();
                            }
                        }, Integer.MAX_VALUE);
                // Each tracksTrigger push runs the ItemsSource pipeline: start,
                // SubscriptionFilter, ItemsSourceFilter, error handling by ItemsSourceError, then
                // ItemsSourceRetry with Integer.MAX_VALUE, then ItemFilter.
                final fms<List<TimedItem<ListItem>>> loadedItems = tracksTrigger.f(new fnu<Object, fmv<List<TimedItem<ListItem>>>>() {
                    @Override
                    public fmv<List<TimedItem<ListItem>>> a(Object status) {
                        ItemsSource itemsSourceImpl = itemsLoader;
                        return fms.a(new ItemsSourceStart(itemsSourceImpl)).b(fvc.b()).a(new SubscriptionFilter())
                                .d(new ItemsSourceFilter(itemsSourceImpl)).b(new ItemsSourceError(itemsSourceImpl)).a(20L)
                                .a(new ItemsSourceRetry(itemsSourceImpl), Integer.MAX_VALUE).a(new ItemFilter()).a(16).c();
                    }
                });
                // Combines the latest recent and loaded lists into one List<ListItem>. The recent
                // and loaded sources are passed in that order, filtered by ItemFilter, unwrapped
                // from TimedItem and keyed as below, and the result is shaped into an ItemsPage
                // using the page config.
                itemsObservable =
                        fms.a(recentItems.d(), loadedItems.d(), new fnp<List<TimedItem<ListItem>>, List<TimedItem<ListItem>>, List<ListItem>>() {
                            @Override
                            public List<ListItem> a(List<TimedItem<ListItem>> recent, List<TimedItem<ListItem>> loaded) {
                                fms<TimedItem<ListItem>> recentSource = fms.a(recent);
                                fms<TimedItem<ListItem>> loadedSource = fms.a(loaded);
                                foi.a(loadedSource, "other is null");
                                return fms.a(recentSource, loadedSource).a(new ItemFilter()).d(new fnu<TimedItem<ListItem>, ListItem>() {
                                    @Override
                                    public ListItem a(TimedItem<ListItem> timedItem) {
                                        return timedItem.item();
                                    }
                                }).b(new fnu<ListItem, Object>() {
                                    // Key of an item: its type and its id
                                    @Override
                                    public Object a(ListItem item) {
                                        // Worked example: a type whose hashCode is 7 and an id of
                                        // "a" (hash 97) give 97 + 7 * 31 = 314. Enum hash codes
                                        // are identity based, so keys are comparable only within
                                        // one process run.
                                        int hashCode = item.type.hashCode();
                                        String id;
                                        switch (item.type) {
                                            case ARTIST:
                                                id = ((ArtistModel) item.payload).getId();
                                                break;
                                            case ALBUM:
                                                id = ((AlbumModel) item.payload).getId();
                                                break;
                                            case PLAYLIST:
                                                id = ((Playlist) item.payload).getId();
                                                break;
                                            case TRACK:
                                                id = ((Track) item.payload).getId();
                                                break;
                                            case EPISODE:
                                                id = ((Episode) item.payload).id;
                                                break;
                                            case LABEL:
                                                id = ((Label) item.payload).id;
                                                break;
                                            case PROFILE:
                                                id = ((Artwork) item.payload).getId();
                                                break;
                                            case GENRE:
                                                id = ((Genre) item.payload).getId();
                                                break;
                                            case RADIO:
                                                id = ((Radio) item.payload).id;
                                                break;
                                            // Types not listed get a null id, which contributes 0,
                                            // so every such item of one type shares a key.
                                            default:
                                                id = null;
                                                break;
                                        }
                                        return (id != null ? (id.hashCode()) : 0) + hashCode * 31;
                                    }
                                }).a(16).a();
                            }
                        }).a(fvc.b()).d(Transformers.of(new ItemsPageTransformer(getComponent().getPageConfig())));
            }
        }
        if (albumCountObservable == null) {
            // Taken from this.activity, so this method needs an attached activity; refresh and
            // reloadItems check for that before calling.
            contentService = AppComponents.forActivity(this.activity).getContentService();
            albumCountObservable =
                    this.countTypesSubject
                            .f(new fnu<String[], fms<Integer>>() {
                                @Override
                                public fms<Integer> a(String[] input) {
                                    // Counts the items of the pushed type names for the shown
                                    // profile id.
                                    return contentService.countItems(profile.getId(), input).c();
                                }
                            })
                            .d();
        }
    }

    ContentService contentService;

    /**
     * Subscribes to the items feed.
     */
    final void loadItems() {
        // Subscribes only once while the previous handle is live, so a refresh does not add a
        // second consumer.
        if (Subscriptions.isNullOrDisposed(this.refreshSubscription)) {
            this.refreshSubscription =
                    itemsObservable.d()
                            .a(fuz.a(frd.a))
                            .a(fnf.a())
                            .c(new fnt<ItemsPage>() {
                                @Override
                                public void a(ItemsPage timedItems) {
                                    fvd<Boolean> subject;
                                    boolean z;
                                    // A private profile clears the page state and hides the
                                    // header. Otherwise the recently played section is updated and
                                    // redrawn, and the header flag is true only for another user's
                                    // profile with no items. Examples: own profile gives false,
                                    // another profile with 0 items gives true, and one with 3
                                    // items gives false.
                                    if (ProfileFragment.this.profile.isPrivate()) {
                                        stateController.clear();
                                        subject = headerVisible;
                                        z = false;
                                    } else {
                                        // Relies on initContent having set adapter to a
                                        // LibraryAdapter.
                                        LibraryAdapter libraryAdapter = (LibraryAdapter) ProfileFragment.this.adapter;
                                        libraryAdapter.recentlyPlayedItem.update(timedItems);
                                        libraryAdapter.notifyDataSetChanged();
                                        subject = headerVisible;
                                        boolean z2 = false;
                                        if (!isMyProfile()) {
                                            z2 = false;
                                            if (ListUtils.isEmpty(timedItems.items)) {
                                                z2 = true;
                                            }
                                        }
                                        z = z2;
                                    }
                                    subject.a_(z);
                                }
                            });
        }
    }

    /**
     * Triggers a reload of the loaded tracks.
     */
    final void notifyRefresh() {
        // Restarts the items loader chain built on tracksTrigger.
        this.tracksTrigger.a_(UNIT);
    }

    /**
     * Both conditions must hold: a CurrentUser whose id differs from the signed-in id still counts
     * as someone else's profile.
     */
    final boolean isMyProfile() {
        return this.profile instanceof CurrentUser &&
                AppConfig.getUserId().equals(this.profile.getId());
    }

    final void invalidateMenu() {
        // Before attach or after detach the activity is null, and the menu is left untouched.
        if (this.activity == null) {
            return;
        } else {
            this.activity.invalidateOptionsMenu();
        }
    }

    /**
     * Builds a settings deep link with no options and hands it to the URL handler for the given
     * activity.
     */
    private static void openSettings(Activity activity) {
        SettingsDeepLink deepLink = new SettingsDeepLink.Builder()
                .build();
        UrlHandler.Factory
                .createHandler(activity)
                .setDeepLink(deepLink)
                .execute();
    }

    /**
     * z is the force flag: swipe and tab reselect pass true, while resume and becoming visible
     * pass false. The triggers are pushed first, then the chains are subscribed if needed, and
     * items subscribe last.
     */
    private void refresh(boolean z) {
        if (this.activity == null) {
            return;
        }
        notifyRefresh();

        initSubscriptions();

        // Playlists are force-fetched only on the user's own profile and only for a forced
        // refresh.
        if (isMyProfile() && z) {
            // if refresh (swipe) is requested, force the refresh then
            this.playlistTrigger.a_(true);
        }
        // Album and playlist counts are re-requested on every refresh.
        this.countTypesSubject.a_(new String[]{"album", "playlist"});

        // Pushing the flag re-requests the profile, forced only when z is true.
        this.loadingSubject.a_(z);
        if (Subscriptions.isNullOrDisposed(this.profileSubscription)) {
            // Pairs each profile response with the item count and writes the count into
            // profileData.counter. It then shows the profile and reloads items when the response
            // asks for it. Failures show an error message and move stateController to state 8.
            this.profileSubscription =
                    fms.a(this.profileObservable, this.albumCountObservable, new fnp<ProfileRepository.ProfileData, Integer, ProfileRepository.ProfileData>() {
                        @Override
                        public ProfileRepository.ProfileData a(ProfileRepository.ProfileData profileData, Integer num) {
                            profileData.counter.setValue(num.intValue());
                            return profileData;
                        }
                    })
                            .d()
                            .a(fnf.a())
                            .a(new fnt<ProfileRepository.ProfileData>() {
                                   @Override
                                   public void a(ProfileRepository.ProfileData profileData) {
                                       showProfile(profileData);
                                       if (profileData.needsItemsRefresh) {
                                           reloadItems();
                                       }
                                   }
                               },
                                    new fnt<Throwable>() {
                                        @Override
                                        public void a(Throwable throwable) {
                                            adapter.showError(ErrorMessages.of(getContext(), Failures.from(throwable)));
                                            stateController.setState(8);
                                        }
                                    });
        }
        // Subscribed here only to keep the playlist chain running; nothing in this class reads its
        // values.
        if (Subscriptions.isNullOrDisposed(this.playlistSubscription)) {
            this.playlistSubscription =
                    playlistObservable
                            .d()
                            .a(fuz.a(frd.a))
                            .j();
        }
        loadItems();
    }

    private void showProfile(ProfileRepository.ProfileData profileData) {
        // The menu is invalidated first so the follow action reflects fresh data even for a
        // private profile, which stops after clearing the state.
        invalidateMenu();
        if (profile.isPrivate()) {
            stateController.clear();
            return;
        }
        // Takes the subscribe label from the offer config, falling back to a string resource when
        // it is null.
        CharSequence charSequence = Injector.get().offerConfig.labels.subscribeLabel;
        if (charSequence == null) {
            charSequence = Strings.get("action.subcribe");
        }
        LibraryAdapter libraryAdapter = adapter;

        boolean isEnabled;
        // The header item shows only on the user's own profile, and only when the PROFILE_HEADER
        // feature flag is on and the access level is ENABLED; every other profile gets false.
        if (isMyProfile()) {
            Activity activity = this.activity;
            TrackEvent event = trackEvent;
            isEnabled = DaggerFeatureComponent.builder()
                    .featureModule(new FeatureModule(activity))
                    .appComponent(AppComponents.coreOf(activity))
                    .build()
                    .featureChecker()
                    .isEnabled(FeatureFlag.PROFILE_HEADER)
                    && AppConfig.getInstance().hasAccess(AccessLevel.ENABLED);
        } else {
            isEnabled = false;
        }
        libraryAdapter.headerItem.setVisible(isEnabled);

        stateController.update(profileData, isMyProfile(), charSequence);

        // Indexes the profile bio under "/profile/<id>".
        indexItem(IndexableItem.create(profile.getBio(), "/profile/" + profile.getId()));
    }

    /**
     * Called when a profile response has needsItemsRefresh. It builds missing chains, restarts the
     * loader and makes sure the items subscription exists, and it does nothing when detached.
     */
    private void reloadItems() {
        if (this.activity != null) {
            initSubscriptions();
            notifyRefresh();
            loadItems();
        }
    }

    @Override
    public final void onDestroyView() {
        // The pager is released only while the activity is not destroyed.
        if (this.pagerAdapter != null &&
                !ActivityStateUtils.isDestroyed(activity)) {
            pagerAdapter.release();
        }
    }

    @Override
    public final String getRootPath() {
        // Fixed to "/profile/me" whichever profile is shown.
        return "/profile/me";
    }

    @Override
    public final boolean canShuffle() {
        return false;
    }

    @Override
    public final void shufflePlay() {
        // Logs a shuffle_mymusic event, then submits a PairedActionTask for the profile id to the
        // loader.
        EventBuilder event = this.eventBuilder.copy();
        event.action = "shuffle_mymusic";
        Analytics.logEvent(event.build());
        ContentLoader pageLoader = this.loader;
        pageLoader.submit(pageLoader.new PairedActionTask(this.profile.getId()));
    }

    @Override
    public final void openSettingsForCurrent() {
        Activity activity = this.activity;
        // Does nothing once the activity is destroyed.
        if (ActivityStateUtils.isDestroyed(activity)) {
            return;
        }
        openSettings(activity);
    }

    @Override
    public final void openReport() {
        UriDeepLink deepLink =
                new UriDeepLink.UriDeepLinkBuilder()
                        .build();
        UrlHandler.Factory.createHandler(this.activity).setDeepLink(deepLink).execute();
    }

    /**
     * @return the pager fragment, created here
     */
    @Override
    protected final ComponentInjector createPagerAdapter() {
        // The pager fragment is created and kept here; initContent and onContentStart cast it to
        // HeroHeaderFragment.
        this.pagerAdapter = new DecoratedListFragment();
        return this.pagerAdapter;
    }

    @Override
    protected final void attachFragment(Fragment fragment) {
        // Only the pager fragment is configured, using the adapter and controllers that
        // initContent created; this fragment is passed in two listener roles.
        if (this.pagerAdapter == fragment) {
            this.pagerAdapter.setConfig(new FanHeroConfig(this.adapter,
                    this.headerController,
                    this.stateController,
                    this.listener,
                    this.menuController,
                    this,
                    this,
                    new FanImageAdapter.OptionsSpec(true, R.drawable.artwork_placeholder)));
        }
    }

    @Override
    public final void setActive(boolean active) {

    }

    @Override
    public final void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Becoming visible clears the action store and refreshes without forcing.
        if (isVisibleToUser) {
            dataSource.clear();
            refresh(false);
        }
    }

    @Override
    public final void onPauseTab() {
        // headerController stays null until initContent has run.
        if (this.headerController != null) {
            this.headerController.pause();
        }
    }

    @Override
    public final void onResumeTab() {
        // The pager resumes only when the adapter and pager exist and the activity is alive.
        if (this.adapter == null || this.pagerAdapter == null ||
                ActivityStateUtils.isDestroyed(activity)) {
            return;
        }
        this.pagerAdapter.resume();
    }

    @Override
    public final void refresh() {
        // Delegates to the superclass; this is separate from the private refresh(boolean).
        super.refresh();
    }

    @Override
    public final void onMenuItemClick(int id) {
        Activity activity = this.activity;
        if (!ActivityStateUtils.isDestroyed(activity)) {
            String id2 = this.profile.getId();
            // Clicks are ignored when the profile id is empty.
            if (!TextUtils.isEmpty(id2)) {
                String str = null;
                switch (id) {
                    case 1: {
                        // Opens the signed-in user's own profile page, not the shown profile.
                        ProfilePageDeepLink pageDeepLink = new ProfilePageDeepLink.Builder(AppConfig.getUser().id)
                                .build();
                        UrlHandler.Factory.createHandler(activity).setDeepLink(pageDeepLink).execute();
                        return;
                    }
                    // Ids 0 and 2 to 9 map to sub-page names; for example, id 3 gives "albums",
                    // which opens the albums sub-page of the shown profile.
                    case 2:
                        str = "playlists";
                        break;
                    case 3:
                        str = "albums";
                        break;
                    case 4:
                        str = "artists";
                        break;
                    case 5:
                        str = "radios";
                        break;
                    case 6:
                        str = "shows";
                        break;
                    case 7:
                        str = "following";
                        break;
                    case 8:
                        str = "followers";
                        break;
                    case 9:
                        str = "apps";
                        break;
                    case 10:
                        openSettings(activity);
                        break;
                    case 11:
                        ActivityLauncher.launch(ListingSource.DEFAULT, false, null);
                        break;
                    case 12:
                        final AvailableOffer availableOffer = Injector.get().getOfferProvider().get();
                        // With no available offer, nothing is shown.
                        if (availableOffer == null) {
                            break;
                        } else {
                            final OfferActionHandler offerActionHandler = new OfferActionHandler(activity);
                            offerActionHandler.showOfferDialog(availableOffer,
                                    ListingSource.DEFAULT);
                            break;
                        }
                    case 0:
                        str = "downloaded";
                        break;
                }
                // str stays null for ids 10, 11 and 12 and for unknown ids, so no profile deep
                // link is opened for them.
                if (str != null) {
                    final ProfileDeepLink deepLink = new ProfileDeepLink.Builder(id2)
                            .setSubPage(str)
                            .build();
                    UrlHandler.Factory.createHandler(activity).setDeepLink(deepLink).execute();
                }
            }
        }
    }

    @Override
    protected final void addMenuItems(List<MenuActions.MenuAction> menuActions) {
        // The follow action is added only for other users' public profiles, with value 58 when the
        // profile is already followed and 57 otherwise.
        if (!isMyProfile()
                && !(profile.isPrivate())) {
            menuActions.add(MenuActions.getActionWithValue(profile.isFollowed() ? 58 : 57, this.profile.getId()));
        }
    }

    @Override
    public final void onTabReselected() {
        // Reselecting the tab forces a refresh.
        refresh(true);
    }

    @Override
    public final Fragment getPagerFragment() {
        return this.pagerAdapter;
    }

    @Nullable
    protected final String getProfilePath() {
        Activity activity = this.activity;
        if (activity instanceof TabBarActivity) {
            return null;
        }
        return "/profile/" + this.profile.getId();
    }

    @Override
    protected final void initContent() {
        super.initContent();
        Activity activity = this.activity;
        assert activity != null;
        // A boolean resource read from the activity and passed to LibraryAdapter.
        boolean booleanValue = activity.getResources().getBoolean(2131689480);
        String profilePath = getProfilePath();
        if (profilePath == null) {
            profilePath = "/profile/me";
        }
        // referrer feeds the event builder's page and the loader calls in ProfileActionHandler.
        this.referrer = profilePath;

        this.actionHandler = new ProfileActionHandler(this.dataSource);

        EventBuilder builder = new EventBuilder(this.referrer);
        builder.page = this.referrer;
        eventBuilder = builder;

        OnItemsLoaded onItemsLoaded = new OnItemsLoaded();
        // Half of a dimension resource in pixels; for example, 96 px gives 48.
        final int offsetTop = activity.getResources().getDimensionPixelSize(2131427706) / 2;
        // Adds offsetTop while the header flag is true; for example, offset 10 with the flag true
        // gives 58, and with it false gives 10.
        final fms<Integer> offsetSubject = fms.a(((HeroHeaderFragment) this.pagerAdapter).offsetSubject, this.headerVisible, new fnp<Integer, Boolean, Integer>() {
            @Override
            public Integer a(Integer offset, Boolean visible) {
                return offset + (visible ? offsetTop : 0);
            }
        });
        this.adapter = new LibraryAdapter(isMyProfile(),
                this,
                this,
                this.actionHandler,
                onItemsLoaded,
                this.pagerAdapter,
                ValueProvider.from(offsetSubject),
                booleanValue,
                new Session(User.fromId(AppConfig.getUserId())),
                builder,
                new Accounts.UserProvider(AppConfig.getUser()),
                this,
                profile.getTitle(),
                paginator);
        // The header controller shares the adapter's section items.
        this.headerController = new HeaderController(activity, ((BaseArtistAdapter) this.adapter).sectionsState.items, this.profile, isMyProfile());
        // Used by showProfile, loadItems and onContentStart to clear or update the page state.
        this.stateController = new StateController(this.adapter, this.headerController);
        this.menuController = new ButtonListAdapter(this.contextActionBuilder.buildActions(), this);

        // Items-loaded events from the pager and loader are forwarded to the listener and to the
        // adapter.
        EventDispatcher dispatcher = EventDispatcher.create(this.pagerAdapter, onItemsLoaded, this.loader);
        dispatcher.addListener(new TrackEventForwarder(this.listener));
        dispatcher.addListener(new ForwardingListener(this.adapter));
    }

    @Override
    final TrackItem getContentKey() {
        // Always keyed by profile id, unlike the constructor, which can use pageId.
        return new TrackItem(Tracking.SocialMixType.PROFILE, profile.getId());
    }

    @Override
    public final void onPlay() {
        // Plays or opens the shown profile with autoplay on.
        this.loader.playOrOpenArtwork(this.profile, true, Tracking.Origin.PLAY, null);
    }

    @Override
    public void onRefresh() {
        // A swipe refresh forces the reload.
        this.refresh(true);
    }

    @Override
    protected final void onContentStart() {
        // Attached here and detached in onContentStop.
        paginator.attach(((HeroHeaderFragment) this.pagerAdapter).recyclerView, adapter);
        // A private profile clears the state; a public one shows the header only when both bio and
        // picture are non-empty.
        if (profile.isPrivate()) {
            stateController.clear();
        } else if (!TextUtils.isEmpty(profile.getBio()) && !TextUtils.isEmpty(profile.getPicture())) {
            headerController.showHeader();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Only on the signed-in user's own profile, track event store changes are watched. The
        // current token is remembered, and a forced refresh runs only when the token differs from
        // it.
        if (TextUtils.equals(AppConfig.getUserId(), profile.getId())) {
            accountToken = AppConfig.getCredentials().token;
            userSubscription = getTrackEventStore().changes.a(fnf.a()).c(new fnt<TrackEvent>() {
                @Override
                public void a(TrackEvent event) {
                    // Reload when the signed-in account changes
                    if (TextUtils.equals(AppConfig.getUserId(), profile.getId())) {
                        String token = AppConfig.getCredentials().token;
                        if (!TextUtils.equals(token, accountToken)) {
                            accountToken = token;
                            refresh(true);
                        }
                    }
                }
            });
        }
        ToolbarHost baseActivity = (ToolbarHost) this.activity;
        // Subscribes once while the activity is alive; each connectivity value restarts the items
        // loader.
        if (Subscriptions.isNullOrDisposed(fetchSubscription) && !ActivityStateUtils.isDestroyed(baseActivity)) {
            fetchSubscription = baseActivity.connectivity.observe().d().a(fnf.a()).c(new fnt<Boolean>() {
                @Override
                public void a(Boolean value) {
                    notifyRefresh();
                }
            });
        }
        // The listener is registered before the superclass start runs.
        repository.addProfileListener(profileListener);
        super.onContentStart();
    }

    @Override
    protected final void onContentResume() {
        super.onContentResume();
        // Resuming clears the action store and refreshes without forcing.
        dataSource.clear();
        refresh(false);
    }

    @Override
    protected final void onContentStop() {
        // Mirrors onContentStart. userSubscription is nulled as well as disposed; the other
        // handles stay disposed, which their isNullOrDisposed checks treat as "subscribe again".
        super.onContentStop();
        paginator.detach();
        repository.removeProfileListener(profileListener);
        if (TextUtils.equals(AppConfig.getUserId(), profile.getId())) {
            Subscriptions.dispose(userSubscription);
            userSubscription = null;
        }
        Subscriptions.dispose(profileSubscription);
        Subscriptions.dispose(playlistSubscription);
        Subscriptions.dispose(refreshSubscription);
        Subscriptions.dispose(fetchSubscription);
    }

    /**
     * Routes item taps from the action store to loader calls, each with its tracking origin and,
     * where passed, the page referrer.
     */
    final class ProfileActionHandler extends ContentActionDispatcher {
        ProfileActionHandler(@NonNull ActionStore actionStore) {
            super(actionStore);
        }

        @Override
        public final void handleGenre(@NonNull Genre genre) {
            ProfileFragment.this.loader.playGenre(genre, Tracking.Origin.GENRE);
        }

        @Override
        public final void handleAlbum(@NonNull ArtistModel artistModel, boolean autoPlay) {
            ProfileFragment.this.loader.playOrOpenArtist(artistModel, autoPlay, Tracking.Origin.ALBUM, referrer);
        }

        @Override
        public final void handleTrack(@NonNull Track track) {
        }

        @Override
        public final void handleProfile(@NonNull Artwork artwork, boolean autoPlay) {
            ProfileFragment.this.loader.playOrOpenArtwork(artwork, autoPlay, Tracking.Origin.PROFILE, referrer);
        }

        @Override
        public final void handleEpisode(@NonNull Episode episode, boolean autoPlay) {
            ProfileFragment.this.loader.playEpisodes(episode, Tracking.Origin.EPISODE, autoPlay);
        }

        @Override
        public final void handleRadio(@NonNull AlbumModel albumModel, boolean autoPlay) {
            ProfileFragment.this.loader.playOrOpenAlbum(albumModel, autoPlay, Tracking.Origin.ALBUM2, referrer);
        }

        @Override
        public final void handlePlaylist(@NonNull Playlist playlist, boolean autoplay) {
            ProfileFragment.this.loader.playOrOpenPlaylist(playlist, autoplay, Tracking.Origin.PLAYLIST, referrer, false);
        }

        @Override
        public final void handleUser(@NonNull Label label, boolean z) {
            ProfileFragment.this.loader.playLabel(label, z, Tracking.Origin.RADIO);
        }

        @Override
        public final void handleUrl(@NonNull String url) {
            ProfileFragment.this.loader.openUrl(url);
        }
    }

    private ContextActionBuilder contextActionBuilder;
    private ProfileActionHandler actionHandler;
    private HeaderController headerController;
    private ButtonListAdapter menuController;
    StateController stateController;
    /**
     * Set in the constructor, shared with paginator and ProfileActionHandler, and cleared before
     * each non-forced refresh.
     */
    private ActionStore.ProfileActionStore dataSource;
    private EventBuilder eventBuilder;
    /**
     * Created in initContent; until then the methods that use it would meet null.
     */
    LibraryAdapter adapter;

    /**
     * Created in createPagerAdapter and released in onDestroyView.
     */
    private DecoratedListFragment pagerAdapter;

    private final LibraryAdapter.Callbacks callbacks = new LibraryAdapter.Callbacks() {

    };

    /**
     * Set in initContent from getProfilePath or "/profile/me".
     */
    private String referrer;
}
