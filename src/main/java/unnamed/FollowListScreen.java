/*
 * Shows a profile's followers or followings page by page, chosen by listType, with follow buttons
 * and profile links. pageParams feeds a switchMap that calls followingList or followersRequest
 * with the current offset and pageSize, observed on the main thread. loadPage subscribes once and
 * then pushes params, and showPage puts each page into the adapter. Repository events for this
 * profile also reach showPage or the error state. offset and loading are shared by setLoading,
 * onPause and the callbacks; offset is read when each request is built, so it must be set before
 * params are pushed.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.deezer.core.sponge.exceptions.SpongeExceptions;

public class FollowListScreen extends BaseRefreshScreen implements FollowActions, SessionListener, Resumable {

    private static final String TAG = FollowListScreen.class.getSimpleName();

    private final boolean isOwnProfile;
    @NonNull
    private final Artwork profile;
    @NonNull
    private final String listType;
    @NonNull
    private final ListListener listener;
    @NonNull
    private final ContentRepository contentRepository = AnalyticsContext.get().contentRepository;
    private final boolean largePage;
    /**
     * A following list with largePage set asks for 1000 items per page; every other list uses 50.
     */
    private final int pageSize;
    @NonNull
    private final Placeholder placeholder = new Placeholder();
    @Nullable
    FollowAdapter adapter;
    /**
     * Keeps onPause from starting another page while one is pending. It is cleared by showPage,
     * both error paths and onResume.
     */
    boolean loading;
    private ErrorHandler errorHandler = new ErrorHandler(new ErrorHandlerConfig.Builder());
    /**
     * Start position of the next request: 0 after a refresh, or the number of items already held
     * when paging.
     */
    private int offset = 0;
    private Subscription subscription;
    private EventStream<Page<Artwork>> pages;
    private final ValueSubject<PageParams> pageParams;
    private Tracker tracker;
    private ActivityHelper activityHelper;

    public FollowListScreen(@NonNull ToolbarHost toolbarHost, @NonNull Artwork profile, @NonNull String listType, boolean largePage) {
        super(toolbarHost);
        this.isOwnProfile = TextUtils.equals(AppConfig.getUserId(), profile.getId());
        this.profile = profile;
        this.listType = listType;
        this.largePage = largePage;
        // The listener type decides which repository callbacks this screen reacts to, matching
        // listType.
        this.listener = this.listType.equals("following") ? new FollowingEvents() : new FollowersEvents();
        if (this.listType.equals("following")) {
            this.pageSize = this.largePage ? 1000 : 50;
        } else {
            this.pageSize = 50;
        }
        this.pageParams = ValueSubject.create();
        final String profileId = this.profile.getId();
        // offset and pageSize are read each time params arrive, not when the stream is built, so
        // the offset set before loadPage decides which page is fetched.
        this.pages = this.pageParams.switchMap(new ErrorConsumer<PageParams, EventStream<Page<Artwork>>>() {
            @Override public EventStream<Page<Artwork>> apply(@NonNull PageParams params) {
                if (FollowListScreen.this.listType.equals("following")) {
                    return FollowListScreen.this.contentRepository.followingList(profileId, FollowListScreen.this.offset,
                            FollowListScreen.this.pageSize, params);
                }
                ContentRepository repository = FollowListScreen.this.contentRepository;
                return repository.followersRequest(profileId, FollowListScreen.this.offset, FollowListScreen.this.pageSize, params);
            }
        }, Integer.MAX_VALUE).observeOn(Schedulers.mainThread());
    }

    public static ActivityHelper getActivityHelper(FollowListScreen screen) {
        return screen.activityHelper;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AnalyticsContext.get().socialLogin.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The tracker is stopped only when runIfActive runs the task for this activity; a tracker that
     * was never created is skipped.
     */
    private void stopTracking() {
        ActivityStateUtils.runIfActive(this.activity, new ActivityStateUtils.WeakActivityRunnable(this.activity) {
            @Override
            protected final void execute() {
                if (FollowListScreen.this.tracker != null) {
                    FollowListScreen.this.tracker.stop();
                }
            }
        });
    }

    /**
     * The tracker is created on first use and reused for later starts.
     */
    public static void startTracking(FollowListScreen screen) {
        if (screen.tracker == null) {
            screen.tracker = new Tracker(screen.activity);
        }
        screen.tracker.start();
    }

    public final void openProfile(@NonNull Artwork artwork) {
        UrlHandler.Factory.createHandler(this.activity).setDeepLink(new ProfileDeepLink.Builder(artwork.getId()).build()).execute();
    }

    public final void onProfileUpdate(@Nullable ProfileUpdate profileUpdate) {
        Log2.logDebug();
        stopTracking();
        // The name is shown only when the update, the activity and a non-empty name are all
        // present.
        if (!(profileUpdate == null || this.activity == null || TextUtils.isEmpty(profileUpdate.name))) {
            ButtonLabels.show(profileUpdate.name, true);
        }
        // A profile change reloads from the first page.
        loadPage(PageParams.first());
    }

    public final void onStatusUpdate(ProfileStatus status) {
        Log2.logDebug();
        stopTracking();
        loadPage(PageParams.first());
    }

    public final void onTabSelected() {
    }

    public final void onTabUnselected() {
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        assert this.adapter != null;
        searchFragment.bindState(new ListenerOnlyConfig(this.adapter, this));
    }

    /**
     * The state is chosen from the page before its items are stored. notifyDataSetChanged runs
     * only when setState returns false, and the load-more row is cleared for both empty and
     * non-empty pages.
     */
    private void showPage(Page<Artwork> page) {
        stopRefreshing();
        if (this.adapter != null) {
            boolean stateChanged;
            if (ListUtils.isEmpty(page)) {
                stateChanged = this.adapter.setState(16);
            } else {
                stateChanged = this.adapter.setState(1);
            }
            this.adapter.data.setItems(page);
            this.adapter.setLoadingMore(false);
            if (!stateChanged) {
                this.adapter.notifyDataSetChanged();
            }
            this.loading = false;
            stopRefreshing();
        }
    }

    /**
     * A refresh resets offset to 0 and asks for the first page; otherwise PageParams.refresh is
     * sent with the offset unchanged.
     */
    @Override
    protected final void setLoading(boolean refresh) {
        if (refresh) {
            this.offset = 0;
            loadPage(PageParams.first());
        } else {
            loadPage(PageParams.refresh());
        }
    }

    private void loadPage(PageParams params) {
        // The subscription is made only when none is active, and params are pushed after it so the
        // switchMap receives them. onStop unsubscribes, so the next call subscribes again.
        if (!Subscriptions.isActive(this.subscription)) {
            this.subscription = this.pages.subscribe(new Callback2<Page<Artwork>>() {
                public final void accept(Page<Artwork> page) {
                    FollowListScreen.this.showPage(page);
                }
            }, new Callback2<Throwable>() {
                public final void accept(@NonNull Throwable throwable) {
                    FollowListScreen.this.stopRefreshing();
                    // When the failure is of the imported exception type and items are already
                    // held, only the load-more row is shown and the loaded items stay. Otherwise
                    // the error items are set with state 8.
                    if ((throwable instanceof SpongeExceptions) && FollowListScreen.this.adapter.data.size() > 0) {
                        FollowListScreen.this.adapter.setLoadingMore(true);
                    } else {
                        FollowListScreen.this.adapter.setError(ErrorItems.create(FollowListScreen.this.activity, ErrorMapper.map(throwable)));
                        FollowListScreen.this.adapter.setState(8);
                    }
                    FollowListScreen.this.loading = false;
                    FollowListScreen.this.stopRefreshing();
                }
            });
        }
        this.pageParams.onNext(params);
    }

    /**
     * Requests the next page from the number of items already held; for example, after one page of
     * 50 the offset becomes 50. loading is set first, so a second call returns early until the
     * page or an error arrives.
     */
    @Override
    public final void onPause() {
        if (this.loading || this.adapter == null) {
            return;
        }
        int currentOffset = this.adapter.data.size();
        PageParams params = PageParams.next();
        this.loading = true;
        this.offset = currentOffset;
        loadPage(params);
    }

    /**
     * Clears the loading flag and the load-more row, then asks for the next page through onPause.
     */
    @Override
    public final void onResume() {
        this.loading = false;
        this.adapter.setLoadingMore(false);
        onPause();
    }

    public final void onFollowClick(@NonNull Artwork artwork) {
        this.contentRepository.follow(artwork);
    }

    @Override
    public final void onStop() {
        if (this.activityHelper != null) {
            ActivityHelper.unregister(this);
        }
        this.contentRepository.removeListener(this.listener);
        Subscriptions.unsubscribe(this.subscription);
    }

    @Override
    public final void createAdapter() {
        int pagingFlag;
        boolean isAllowed;
        // isAllowed is false only for the signed-in user's own non-followers list, so pagingFlag
        // is 0 there and 1 for every other profile and list type.
        if (TextUtils.equals(AppConfig.getUserId(), this.profile.getId()) && !this.listType.equals("followers")) {
            isAllowed = false;
        } else {
            isAllowed = true;
        }
        if (isAllowed) {
            pagingFlag = 1;
        } else {
            pagingFlag = 0;
        }
        ItemBinder binder;
        // The user's own profile while logged in gets the placeholder binder. Any other case gets
        // an empty message whose key is picked by list type and by whether the profile is the
        // user's own.
        if (this.isOwnProfile && AnalyticsContext.get().profileManager.isLoggedIn()) {
            binder = new EmptyProfileBinder(this.placeholder);
        } else {
            String emptyId;
            if (this.listType.equals("followers")) {
                emptyId = this.isOwnProfile ? "nodata.followers.user" : "nodata.followers.friend";
            } else {
                emptyId = this.isOwnProfile ? "nodata.followings.user" : "nodata.followings.friend";
            }
            binder = new ErrorMessageBinder(EmptyViewConfig.of(emptyId, R.drawable.empty_user));
        }
        this.adapter = new FollowAdapter(this, this, this, binder, pagingFlag);
    }

    @Override
    public final void onStart() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // ActivityHelper is created once and registered on every start; onStop unregisters it only
        // after it has been created.
        if (this.activityHelper == null) {
            this.activityHelper = new ActivityHelper(this.activity);
        }
        ActivityHelper.register(this);
        this.contentRepository.addListener(this.listener);
        // Each start sends PageParams.refresh with the offset as it currently stands.
        loadPage(PageParams.refresh());
    }

    /**
     * Load and error events for any other profile id are ignored. Added or removed artworks redraw
     * only that item, and add or remove errors go to errorHandler with the default action.
     */
    final class FollowersEvents extends ListEvents {
        public final void onFollowersLoaded(String id, Page<Artwork> page) {
            if (id.equals(FollowListScreen.this.profile.getId())) {
                FollowListScreen.this.showPage(page);
            }
        }

        public final void onFollowersError(String id, Content error) {
            if (id.equals(FollowListScreen.this.profile.getId())) {
                if (FollowListScreen.this.adapter != null) {
                    FollowListScreen.this.adapter.setError(ErrorItems.create(FollowListScreen.this.activity, error));
                    FollowListScreen.this.adapter.setState(8);
                }
                FollowListScreen.this.stopRefreshing();
                FollowListScreen.this.loading = false;
            }
        }

        public final void onAdded(Artwork artwork) {
            if (FollowListScreen.this.adapter != null) {
                ((ContentDisplay) FollowListScreen.this.adapter).show(artwork, null);
            }
        }

        public final void onAddError(String id, Content error) {
            FollowListScreen.this.errorHandler.handle(ErrorDisplay.defaultAction(), error);
        }

        public final void onRemoved(Artwork artwork) {
            if (FollowListScreen.this.adapter != null) {
                ((ContentDisplay) FollowListScreen.this.adapter).show(artwork, null);
            }
        }

        public final void onRemoveError(String id, Content error) {
            FollowListScreen.this.errorHandler.handle(ErrorDisplay.defaultAction(), error);
        }

        public final void onFollowersCleared() {
        }
    }

    /**
     * Handles the following list's callbacks the same way FollowersEvents handles the followers
     * list's callbacks.
     */
    final class FollowingEvents extends ListEvents {
        public final void onFollowingLoaded(String id, Page<Artwork> page) {
            if (id.equals(FollowListScreen.this.profile.getId())) {
                FollowListScreen.this.showPage(page);
            }
        }

        public final void onFollowingError(String id, Content error) {
            if (id.equals(FollowListScreen.this.profile.getId())) {
                if (FollowListScreen.this.adapter != null) {
                    FollowListScreen.this.adapter.setError(ErrorItems.create(FollowListScreen.this.activity, error));
                    FollowListScreen.this.adapter.setState(8);
                }
                FollowListScreen.this.stopRefreshing();
                FollowListScreen.this.loading = false;
            }
        }

        public final void onAdded(Artwork artwork) {
            if (FollowListScreen.this.adapter != null) {
                ((ContentDisplay) FollowListScreen.this.adapter).show(artwork, null);
            }
        }

        public final void onAddError(String id, Content error) {
            FollowListScreen.this.errorHandler.handle(ErrorDisplay.defaultAction(), error);
        }

        public final void onRemoved(Artwork artwork) {
            if (FollowListScreen.this.adapter != null) {
                ((ContentDisplay) FollowListScreen.this.adapter).show(artwork, null);
            }
        }

        public final void onRemoveError(String id, Content error) {
            FollowListScreen.this.errorHandler.handle(ErrorDisplay.defaultAction(), error);
        }

        public final void onFollowingCleared() {
        }
    }

    /**
     * Passed to EmptyProfileBinder in createAdapter; it declares no members of its own.
     */
    public final class Placeholder extends ProfileListenerAdapter {
    }
}
