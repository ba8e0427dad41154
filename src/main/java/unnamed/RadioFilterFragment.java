package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio list sorted by a user-chosen filter; filter changes and reloads are combined into one
 * UI-thread subscription.
 */
public final class RadioFilterFragment extends
    BaseFragment3 implements ScreenCallbacks, ItemCallbacks, ActionController.ActionDispatcher {
  private final ItemMenuHandler<Radio> menuHandler;

  final FavoriteService favorites;
  final PlaybackPlayer player;
  final RadioFilter<Radio> filter;

  RadioAdapter adapter;
  private final BehaviorSubject<SelectableFilter<Radio>> filterSource;
  private final TriggerSubject<Boolean> loadTrigger = TriggerSubject.create();
  private final ActionController actionController;
  private final Pager<SelectableFilter<Radio>> pager;

  private SubscriptionRef subscription;

  public RadioFilterFragment(@NonNull ScreenContext context) {
    super(context);
    actionController = new ActionController(
        PlaybackContext.of(activity), this, context.getLoadScope(), new ScopeDecider(),
        context.getApplicationContext());
    player = AppSession.player();
    AppComponent component = Components.get(context);
    favorites = component.favorites.get();
    // Four sort options; the third builds its uppercase label with toUpperCase instead of a
    // separate string key.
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
    filter = new RadioFilter<>("globalradiolist.filter", list,
        PreferenceStore2.get(context), null, null);
    // BehaviorSubject replays the current option, so combineLatest emits as soon as the first load
    // arrives.
    filterSource = BehaviorSubject.createDefault(filter.currentOption);
    pager = new Pager<>(filter.options);
    menuHandler = new ItemMenuHandler<>(new RadioMenuBuilder(context));
  }

  void onRadiosFailed(LoadError error) {
    hideLoading();
    if (adapter != null) {
      adapter.setError(ErrorMapper.map(activity, error));
      adapter.setState(8);
    }
  }

  /**
   * setState returns false when the state did not change; the list is then refreshed explicitly so
   * new items still show.
   */
  void onRadiosLoaded(List<Sections.SectionItem<Radio>> items) {
    hideLoading();
    adapter.sections.setItems(items);
    boolean stateChanged;
    if (CollectionHelper.isEmpty(items)) {
      stateChanged = adapter.setState(16);
    } else {
      stateChanged = adapter.setState(1);
    }
    if (!stateChanged) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Nothing is emitted when select() refuses the position, so the list is not sorted again for no
   * change.
   */
  @Override public void onFilterSelected(int position) {
    if (!filter.select(position, true)) {
      return;
    }
    filterSource.onNext(filter.currentOption);
  }

  @Override public void onReload() {

  }

  @Override public int getSelectedIndex() {
    return filter.currentIndex;
  }

  @Override public void onRadioPlay(@NonNull Radio radio) {
    actionController.dispatch(radio, false, ActionRules.Rule.RULE_ADAPTIVE);
  }

  @Override public void onRadioRemove(@NonNull Radio radio) {
    actionController.dispatch(radio, true, ActionRules.Rule.RULE_ADAPTIVE);
  }

  @Override public void checkOnline(MenuAction action) {
    OfflineDialogs.checkOnlineAndRun(activity, action);
  }

  @Override public void bindSearch(SearchFragment searchFragment) {
    searchFragment.bindState(new ListenerOnlyConfig(adapter, this));
  }

  /**
   * The chain is built only when Preconditions.isDisposed returns false for the current
   * subscription; every call still pushes forceRefresh into the trigger.
   */
  @Override protected void loadData(boolean forceRefresh) {
    if (!Preconditions.isDisposed(subscription)) {
      // switchMap drops an older load when a new trigger arrives; every filter emission sorts the
      // most recent page again.
      subscription = Observables.combineLatest(
          loadTrigger.switchMap(new RadioFilterLoader(this))
              .composeWith(Transforms.wrap(new RetryPolicy())), filterSource,
          new RadioListCombiner(this)).observeOn(Schedulers.ui())
          .subscribe(new RadioListSuccess(this), new RadioListError(this));
    }
    loadTrigger.onNext(forceRefresh);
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
   * Toggles on item.favorite; dispose() runs straight after subscribe, as the last call of the
   * chain.
   */
  @Override public void addToFavorites(@NonNull final Radio item) {
    if (item.favorite) {
      favorites.remove(item.id)
          .subscribe(DialogHelper.messages(Strings.get("toast.library.radio.removed", item.title),
              Strings.get("toast.library.radio.remove.failed", item.title)))
          .dispose();
    } else {
      favorites.add(item.id)
          .subscribe(DialogHelper.messages(Strings.get("toast.library.radio.added", item.title),
              Strings.get("toast.library.radio.add.failed", item.title))).dispose();
    }
  }

  @Override public void stop() {
    Preconditions.dispose(subscription);
  }

  @Override public void createAdapter() {
    PlayIndex indexed = new PlayIndex();
    adapter = new RadioAdapter(this, this, this, indexed);
    EventDispatcher.create(getHost(), indexed, actionController)
        .addListener(new ForwardingListener(adapter));
  }

  @Override public void start() {
    loadData(false);
  }

  @Override public void onHide() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }
}
