/*
 * Shows radios grouped into sections, ordered by a sort option the user picks. The constructor
 * builds four sort options, gives them to a TrackSorter along with a preference store and the key
 * globalradiolist.filter, and seeds filterSource with the sorter's current option. loadContent
 * combines two sources: loadTrigger, where each value starts a RadioFilterLoader load wrapped with
 * a RetryPolicy, and filterSource. Both a new load and a new filter choice therefore produce a
 * list re-sorted by RadioListCombiner. Results reach onRadiosLoaded or onRadiosFailed on the main
 * thread. onResume starts a load without forcing a refresh, and onStop disposes the chain.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class RadioFilterFragment extends
    BaseRefreshScreen implements ScreenCallbacks, RadioItemListener, ActionController.ActionDispatcher {
  private final Listener<Radio> menuHandler;

  final FavoriteService favorites;
  final DataSource player;
  final TrackSorter<Radio> filter;

  RadioAdapter adapter;
  private final StateSubject<SelectableFilter<Radio>> filterSource;
  /**
   * Each published forceRefresh flag starts a new load. Because of switchMap, only the newest
   * load's results flow on.
   */
  private final EventSubject<Boolean> loadTrigger = EventSubject.create();
  private final ActionController actionController;
  /**
   * Built over the same option list as the sorter.
   */
  private final Pager<SelectableFilter<Radio>> pager;

  private SubscriptionRef subscription;

  public RadioFilterFragment(@NonNull ScreenContext context) {
    super(context);
    actionController = new ActionController(
        ActionDependencies.from(context), this, context, new ActionTracker(),
        context.getApplicationContext());
    player = PlayerManager.getInstance();
    favorites = AnalyticsContext.get().favoriteService;
    List<SelectableFilter<Radio>> list = new ArrayList<>();
    list.add(new SelectableFilter<>(Strings.get("filter.common.byAZ"), Strings.get("filter.common.byAZ"),
        "AZ", new AlphabeticalSorter()));
    list.add(new SelectableFilter<>(Strings.get("filter.mixes.byTop"),
        Strings.get("filter.mixes.byTop.uppercase"), "radioPopular",
        new ComparatorSorter(new PopularityComparator())));
    list.add(new SelectableFilter<>(Strings.get("filter.common.byTastes"),
        Strings.get("filter.common.byTastes").toString().toUpperCase(), "radioUserAffinity",
        new ComparatorSorter(new AffinityComparator())));
    list.add(
        new SelectableFilter<Radio>(Strings.get("title.genres"), Strings.get("title.genres.uppercase"),
            "genre", new GenreSorter(), true));
    filter = new TrackSorter<>("globalradiolist.filter", list,
        PreferenceStore2.getInstance(context), null, null);
    // Seeding with the current option gives the combined chain a filter value before the user
    // picks one.
    filterSource = StateSubject.create(filter.currentOption);
    pager = new Pager<>(filter.options);
    menuHandler = new Listener<>(new RadioMenuBuilder(context));
  }

  void onRadiosFailed(Throwable error) {
    stopRefreshing();
    // The adapter may not exist yet when an error arrives, and in that case the error is not
    // shown.
    if (adapter != null) {
      adapter.setError(ErrorItems.create(activity, ErrorMapper.map(error)));
      adapter.setState(8);
    }
  }

  void onRadiosLoaded(List<Section<Radio>> items) {
    stopRefreshing();
    adapter.sections.setItems(items);
    boolean stateChanged;
    if (CollectionUtils.isEmpty(items)) {
      stateChanged = adapter.setState(16);
    } else {
      stateChanged = adapter.setState(1);
    }
    // When setState reports no change, the list is redrawn explicitly. For example, two non-empty
    // loads in a row both ask for state 1, and this call makes the new sections appear.
    if (!stateChanged) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onFilterSelected(int position) {
    // When select returns false, nothing is published and the list is not re-sorted.
    if (!filter.select(position, true)) {
      return;
    }
    // Publishing the new option makes the combined chain re-sort the last loaded list without
    // starting a new load.
    filterSource.publish(filter.currentOption);
  }

  @Override public void onReload() {

  }

  @Override public int getSelectedIndex() {
    return filter.currentIndex;
  }

  @Override public void onRadioPlay(@NonNull Radio radio) {
    // Play and remove both go to the action controller with the adaptive rule; only the boolean
    // differs, false here and true for remove.
    actionController.dispatch(radio, false, ActionRules.Rule.RULE_ADAPTIVE);
  }

  @Override public void onRadioRemove(@NonNull Radio radio) {
    actionController.dispatch(radio, true, ActionRules.Rule.RULE_ADAPTIVE);
  }

  @Override public void checkOnline(GuardedAction action) {
    OfflineDialogs.checkOnlineAndRun(activity, action);
  }

  @Override public void attachTo(SearchFragment searchFragment) {
    searchFragment.bindState(new ListenerOnlyConfig(adapter, this));
  }

  /**
   * The chain is built only when the current subscription is not active; every call still pushes
   * forceRefresh into the trigger.
   */
  @Override protected void loadContent(boolean forceRefresh) {
    // A chain that is still active is reused, so repeated calls only push a new flag into it.
    if (!SubscriptionUtils.isActive(subscription)) {
      subscription = Observables.combineLatest(
          loadTrigger.switchMap(new RadioFilterLoader(this))
              .composeWith(Transforms.wrap(new RetryPolicy())), filterSource,
          new RadioListCombiner(this)).observeOn(UiSchedulers.mainThread())
          .listen(new RadioListSuccess(this), new RadioListError(this));
    }
    loadTrigger.publish(forceRefresh);
  }

  @Override public boolean onItemLongClick(@NonNull View view, @NonNull Radio item) {
    menuHandler.show(item, view);
    return true;
  }

  @Override public void onItemClick(@NonNull View view, @NonNull Radio item) {
    menuHandler.show(item, view);
  }

  @Override public Pager getPager() {
    return pager;
  }

  /**
   * Toggles on item.favorite; the request runs to completion so its result toast is shown.
   */
  @Override public void addToFavorites(@NonNull final Radio item) {
    if (item.favorite) {
      // Each branch gives DialogHelper a success message and a failure message, both built from
      // the radio's title.
      favorites.remove(item.id)
          .subscribe(DialogHelper.messages(Strings.get("toast.library.radio.removed", item.title),
              Strings.get("toast.library.radio.remove.failed", item.title)));
    } else {
      favorites.add(item.id)
          .subscribe(DialogHelper.messages(Strings.get("toast.library.radio.added", item.title),
              Strings.get("toast.library.radio.add.failed", item.title)));
    }
  }

  @Override public void onStop() {
    // After disposal the next loadContent sees an inactive subscription and builds the chain
    // again.
    SubscriptionUtils.dispose(subscription);
  }

  @Override public void createAdapter() {
    IndexedTrack indexed = new IndexedTrack();
    adapter = new RadioAdapter(this, this, this, indexed);
    // The dispatcher shares the IndexedTrack with the adapter and the action controller, and
    // forwards its events to the adapter.
    EventDispatcher.create(getHost(), indexed, actionController)
        .addListener(new ForwardingListener(adapter));
  }

  @Override public void onResume() {
    loadContent(false);
  }

  @Override public void onHide() {
    // The null check covers calls made before createAdapter has run.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
