/*
 * Shows a profile's favourite radios with search, sort options and pull-to-refresh. Each boolean
 * published on refreshTrigger feeds two pipelines that loadContent builds. The load pipeline
 * fetches the list, filters it by searchQuery and sorts it by filterSelection, then passes the
 * result to the success or error handler. The refresh pipeline syncs the favourites, stores the
 * result in radios through FavoriteRadiosUpdater and re-emits the current option, which makes the
 * load pipeline sort again. The handlers use adapter without a null check, so setupViews has to
 * have run before any result arrives.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FavoriteRadiosFragment extends BaseRefreshScreen implements RadioItemListener, PageListener, RadioListHost, SwipeRefreshLayout.OnRefreshListener, ScrollListener, ActionController.Listener {
    /**
     * Holds whether search mode is open and its raw text. onStop saves the text and onResume
     * restores it.
     */
    final FilterState filterState = new FilterState();
    @NonNull
    final FavoriteService favoriteService;
    final TrackSorter<Radio> radioFilter;
    final ValueSubject<SelectableFilter<Radio>> filterSelection;
    /**
     * Latest synced list, shared with the top sorter and radioFilter and replaced by
     * FavoriteRadiosUpdater. It starts as an empty list, not null.
     */
    final AtomicReference<List<Radio>> radios = new AtomicReference<>(new ArrayList());
    @NonNull
    final Profile profile;
    @Nullable
    RadioAdapter adapter;
    @NonNull private final ActionController favoriteManager;
    @NonNull private final Listener<Radio> menuHandler;
    /**
     * Each published boolean starts a fetch in the load pipeline and a sync in the refresh
     * pipeline.
     */
    private final EventSubject<Boolean> refreshTrigger;
    private final SearchBoxController paginationController;
    private final ValueSubject<String> searchQuery;
    private final boolean allowEdit;
    private final boolean isOwnProfile;
    private Pager<SelectableFilter<Radio>> pager;
    private SubscriptionRef loadSubscription;
    private SubscriptionRef refreshSubscription;

    public FavoriteRadiosFragment(@NonNull ScreenContext screenContext, @NonNull Profile profile, boolean allowEdit) {
        super(screenContext);
        this.searchQuery = ValueSubject.of("");
        this.favoriteManager = new ActionController(ActionDependencies.from(screenContext), this, screenContext, new ActionTracker(), super.context.getApplicationContext());
        this.favoriteService = AnalyticsContext.get().favoriteService;
        // The "top" sorter and the filter share one sort order
        SortOrder sortOrder = new SortOrder();
        TopSorter sorter = new TopSorter(this.radios, sortOrder);
        List<SelectableFilter<Radio>> filters = new ArrayList<>();
        // These three options are handed to radioFilter in this order: A–Z, recently added, top.
        filters.add(new SelectableFilter(Strings.get("filter.common.byAZ"), Strings.get("filter.common.byAZ"), "AZ", (Sorter) new AlphabeticalSorter()));
        filters.add(new SelectableFilter(Strings.get("filter.mixes.byRecentlyAdded"), Strings.get("filter.mixes.byRecentlyAdded.uppercase"), "recently_added", (Sorter) new RecentlyAddedSorter(new DateComparator())));
        filters.add(new SelectableFilter(Strings.get("filter.mixes.byTop"), Strings.get("filter.mixes.byTop.uppercase"), "top", (Sorter) sorter));
        // radioFilter gets the same radios reference and sort order as the top sorter, plus a
        // preference store and key.
        this.radioFilter = new TrackSorter<>("radiolist.filter", filters, PreferenceStore2.getInstance(screenContext), this.radios, sortOrder);
        this.allowEdit = allowEdit;
        // Seeds the selection stream with radioFilter's starting option.
        this.filterSelection = ValueSubject.of(this.radioFilter.currentOption);
        this.paginationController = new SearchBoxController();
        this.paginationController.init();
        this.paginationController.listener = this;
        this.refreshTrigger = EventSubject.create();
        this.profile = profile;
        // True when the signed-in user's id equals the profile id; TextUtils.equals also treats
        // two nulls as equal. The value is passed inverted to the adapter and is used when logging
        // filter choices.
        this.isOwnProfile = TextUtils.equals(AppConfig.getUserId(), profile.getId());
        this.menuHandler = new Listener<>(new RadioMenuBuilder(screenContext));
    }

    @Override
    public int getItemCount() {
        return this.radioFilter.currentIndex;
    }

    /**
     * Opens search mode. It clears the adapter, marks the filter active with empty text, shows the
     * search box and sets state 2, which handleBack checks for.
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
    public void onBack() {
        handleBack();
    }

    public void removeRadio(@NonNull Radio radio) {
        this.favoriteManager.perform(radio, false, AudioContexts.ActionType.FAVORITE_RADIOS);
        onPlaybackStarted();
    }

    @Override
    public void openPage(GuardedAction appIntent) {
        OfflineDialogs.checkOnlineAndRun(super.context, appIntent);
    }

    @Override
    public void onSearchTextChanged(CharSequence s) {
        // The raw text is kept for saving and restoring the box, and only the normalised form goes
        // into the stream.
        this.filterState.query = s.toString();
        this.searchQuery.emit(Strings2.normalize(this.filterState.query));
    }

    @Override
    public void configureList(ListConfigurator tmpConfig) {
        // Requires setupViews to have created the adapter.
        assert this.adapter != null;
        tmpConfig.apply(new ListenerOnlyConfig(this.adapter, this, this.paginationController));
    }

    @Override
    protected void loadContent(boolean refreshIsIntensive) {
        if (!SubscriptionUtils.isActive(this.loadSubscription)) {
            // Pipeline order: a fetch for each flag, the error mapping, the name filter against
            // searchQuery, the sort against filterSelection, and finally delivery on the main
            // thread.
            this.loadSubscription = EventStream.combine(EventStream.combine(this.refreshTrigger.switchEach(new FavoriteRadiosFetcher(this)).mapEach(ResponseMappers.forHandler(new ErrorHandlerBuilder().build())), this.searchQuery, new FavoriteRadiosCombiner(this)), this.filterSelection, new FavoriteRadiosFilterApplier(this)).deliverOn(UiSchedulers.main()).listen(new FavoriteRadiosSuccessHandler(this), new FavoriteRadiosErrorHandler(this));
        }
        if (!SubscriptionUtils.isActive(this.refreshSubscription)) {
            EventStream loadContent2 = this.refreshTrigger.mergeEach(new FavoriteRadiosRefresher(this), Integer.MAX_VALUE);
            // An empty RadioList goes through the same mapping and updater before any sync result.
            this.refreshSubscription = EventStream.sequence(new StreamSource[]{EventStream.of(new RadioList()), loadContent2}).mapEach(ResponseMappers.forHandler(new ErrorHandlerBuilder().build())).onEach(new FavoriteRadiosUpdater(this)).start();
        }
        this.refreshTrigger.publish(Boolean.valueOf(refreshIsIntensive));
    }

    public boolean onRadioLongClick(@NonNull View v, @NonNull Radio radio) {
        this.menuHandler.show(radio, v);
        return true;
    }

    /**
     * Only a change that radioFilter.select accepts re-emits the option (which re-sorts the list)
     * and logs it under favorite_mixes.
     */
    public void onFilterSelected(int pos) {
        if (this.radioFilter.select(pos, true)) {
            this.filterSelection.emit(this.radioFilter.currentOption);
            SelectableFilter.logSelection(this.radioFilter.options, pos, "favorite_mixes", this.isOwnProfile);
        }
    }

    public void onRadioMenuClick(@NonNull View v, @NonNull Radio radio) {
        this.menuHandler.show(radio, v);
    }

    @Override
    public void onStop() {
        // Only the load subscription is disposed here; the refresh subscription stays active.
        // Search text is saved only while search mode is open.
        SubscriptionUtils.dispose(this.loadSubscription);
        if (this.filterState.active) {
            putFilterInput(Strings2.normalize(this.filterState.query));
        }
    }

    /**
     * Removes or adds the favourite depending on the radio's current flag. The success and failure
     * toasts name the radio.
     */
    public void toggleFavorite(@NonNull Radio radio) {
        boolean favorite = radio.favorite;
        if (favorite) {
            this.favoriteService.removeFavorite(radio.id).compose(DialogHelper.toastFeedback(Strings.get("toast.library.radio.removed", radio.title), Strings.get("toast.library.radio.remove.failed", radio.title))).run();
        } else {
            this.favoriteService.addFavorite(radio.id).compose(DialogHelper.toastFeedback(Strings.get("toast.library.radio.added", radio.title), Strings.get("toast.library.radio.add.failed", radio.title))).run();
        }
    }

    @Override
    public void setupViews() {
        IndexedTrack indexedTrack = new IndexedTrack();
        // Row deep links go to the action controller. The adapter gets the inverted own-profile
        // flag and allowEdit.
        this.adapter = new RadioAdapter(this, this, this, indexedTrack, !this.isOwnProfile, new LinkOpener() {
            public void openDeepLink(@NonNull String query) {
                FavoriteRadiosFragment.this.favoriteManager.handleDeepLink(query);
            }
        }, this.allowEdit);
        EventDispatcher.create(getHost(), indexedTrack, favoriteManager).addListener(new ForwardingListener(this.adapter));
        // The pager is built over radioFilter's options, and getPager returns null until this
        // runs.
        this.pager = new Pager<>(this.radioFilter.options);
    }

    @Override
    public void onResume() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Resuming always loads with the non-intensive flag, and saved search text is restored
        // afterwards.
        loadContent(false);
        restoreFilterInput(this.paginationController, this.filterState);
    }

    @Override
    public void onHide() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean handleBack() {
        // Requires setupViews to have run. Back is consumed only when leaving search mode: state 2
        // goes to state 1 and the search box is hidden.
        if (((StatefulAdapter) this.adapter).stateController.state == 2) {
            this.filterState.active = false;
            this.paginationController.hide();
            this.adapter.setState(1);
            return true;
        }
        return false;
    }

    public void addRadio(@NonNull Radio radio) {
        this.favoriteManager.perform(radio, true, AudioContexts.ActionType.FAVORITE_RADIOS);
    }

    public Pager getPager() {
        return this.pager;
    }
}
