/*
 * Pages through episodes for the selected filter. BaseListScreen drives paging through loadPage,
 * which asks the shared page loader for a page. PageObserver passes on only pages and errors for
 * the selected filter. start registers that observer and RadioItemListener, then subscribes to
 * playlist updates from the injected client, and only after that calls super.start to begin
 * fetching. stop unregisters both listeners and disposes the subscription. Every item event from
 * the repository, including an item error, refreshes that episode's row through ItemUpdater.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public final class RadioStationFragment extends BaseListScreen<Episode, CoverItemBinder2>
    implements ItemActions, SearchFragmentCallbacks {
  private static final String TAG = TrackSelectionFragment.class.getSimpleName();

  private final ItemMenuHandler<Episode> menuHandler;
  @NonNull private final PageLoader loader = AppContext.get().pageLoader;
  @NonNull private final ItemRepository repository = AppContext.get().itemRepository;

  private ItemAdapter<Episode, CoverItemBinder2> adapter;
  private PageObserverContract pageObserver = new PageObserver();
  private RadioObserver radioListener = new RadioItemListener();
  /**
   * Holds the playlist-update subscription only while the screen is started.
   */
  @Nullable private SubscriptionRef subscription;

  public RadioStationFragment(@NonNull ScreenContext context) {
    super(context);
    menuHandler = new ItemMenuHandler<>(new EpisodeMenuBuilder(context));
  }

  public void openEpisode(@NonNull Episode episode) {
    UrlHandler.Factory factory = null;
    factory.getHandler(activity).setDeepLink(new TalkPlaylistDeepLink.Builder(episode.id).build())
        .execute();
  }

  @Override protected void loadPage(String gen, int page) {
    // A null or empty value sends no request and puts the adapter in state 8.
    if (TextUtils.isEmpty(gen)) {
      DebugLog.logEmpty();
      adapter.setState(8);
    } else {
      // The page is delivered later to PageObserver.onPage.
      loader.load(gen, page);
    }
  }

  @Override public boolean onItemLongClick(@NonNull View view, @NonNull Episode item) {
    menuHandler.show(item, view);
    return true;
  }

  @Override public void onItemClick(@NonNull View view, @NonNull Episode item) {
    menuHandler.show(item, view);
  }

  @Override public void addToFavorites(@NonNull Episode item) {
    // Delegate to global store
    repository.toggle(item);
  }

  @Override public void stop() {
    super.stop();
    loader.unregister(this.pageObserver);
    repository.unregister(radioListener);
    Preconditions.dispose(subscription);
    // Set to null after disposal so the field is empty whenever the screen is stopped.
    subscription = null;
  }

  @Override protected String getFilterKey() {
    return "T4FF81BA6";
  }

  @Override protected ItemAdapter<Episode, CoverItemBinder2> createBinder() {
    // Stored in a field because loadPage, both listeners and the update consumer write to it.
    adapter = new ItemAdapter<>(new CoverItemBinder2(this, 3),
        EmptyViewConfig.of("nodata.items", 2130838340), this, this, this,
        Observables.just(0));
    return adapter;
  }

  @Override protected void fetchData() {
    bus.attach(createSubscription());
  }

  @Override public void start() {
    loader.register(this.pageObserver);
    repository.register(radioListener);
    // Any earlier subscription is disposed before a new one is made, so repeated starts keep only
    // one.
    Preconditions.dispose(subscription);
    final Client client = Injector.get(activity);
    // Playlist updates are moved onto the UI scheduler before they are applied to the adapter.
    subscription = client.playlists.get()
        .load((String) null, "playlist")
        .compose(new MainThreadTransform(Schedulers.ui()))
        .subscribe(new Consumer<PlaylistUpdate>() {
          @Override public void accept(PlaylistUpdate update) {
            ((ItemUpdater) adapter).update(update, null);
          }
        });
    // Initiate fetching sequence
    super.start();
  }

  final class PageObserver implements PageObserverContract {
    @Override public void onPage(String query, List<Episode> content, int page) {
      // TextUtils.equals treats two nulls as equal; results for any other query are dropped.
      if (!TextUtils.equals(query, selectedFilter)) return;
      RadioStationFragment.this.onPage(Page.of(content, page));
    }

    @Override public void onError(String gen, Failure failure) {
      // gen must not be null here, since equals is called on it.
      if (!gen.equals(selectedFilter)) return;
      // Clears the base class's loading flag, then hides the loading view and shows the failure.
      loading = false;
      hideLoading();
      showError(failure);
    }
  }

  final class RadioItemListener extends RadioListener {
    @Override public void onItemChanged(Episode episode) {
      ((ItemUpdater) adapter).update(episode, null);
    }

    @Override public void onItemAdded(Episode episode) {
      ((ItemUpdater) adapter).update(episode, null);
    }

    @Override public void onItemRemoved(Episode episode) {
      ((ItemUpdater) adapter).update(episode, null);
    }

    /**
     * An item error refreshes that row exactly as a change, an addition or a removal does.
     */
    @Override public void onItemError(Episode episode, Failure failure) {
      ((ItemUpdater) adapter).update(episode, null);
    }
  }
}
