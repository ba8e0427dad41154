/*
 * Shows albums in an AlbumsAdapter and keeps the list current from three sources: reloads driven
 * through refreshSubject, album updates observed from DataServices, and add and remove events from
 * the album event bus. onCreate must run before onStart, because the listener and both
 * subscriptions write to adapter. onStart registers the listener, subscribes to updates, pushes a
 * refresh flag and starts a load, and onStop undoes the registration and disposes both
 * subscriptions. A click opens the album's deep link, and a long click or menu click shows the
 * item menu.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public class AlbumsScreen extends BaseFragment3 implements ItemClickListener<Album2> {

    @NonNull
    private final AlbumRepository albums;
    @NonNull
    private AlbumsAdapter adapter;
    @NonNull
    private final AlbumEventBus eventBus;
    @NonNull
    private AlbumEventListener listener;
    /**
     * Subscription to albumsFlow, checked by loadAlbums so that a new load is subscribed only when
     * no earlier one is still active.
     */
    private fni loadSubscription;
    /**
     * Subscription to album updates. It is disposed before onStart replaces it and set to null in
     * onStop.
     */
    @Nullable
    private fni albumSubscription;
    private final ItemMenuHandler<Album2> itemMenuHandler;
    /**
     * Each Boolean pushed here becomes the forceRefresh argument of one fetchAlbums call.
     */
    private final fvd<Boolean> refreshSubject;
    private fms<List<ItemModel<Album2>>> albumsFlow;

    // Refreshes the row of the album an event was received for
    final class AlbumListener extends AlbumEventAdapter {
        private AlbumListener() {
        }

        public final void onAlbumAdded(Album2 album) {
            ((BaseRecyclerAdapter) adapter).refreshItem(album, null);
        }

        public final void onAlbumRemoved(Album2 album) {
            ((BaseRecyclerAdapter) adapter).refreshItem(album, null);
        }
    }

    public AlbumsScreen(@NonNull ScreenContext screenContext) {
        super(screenContext);
        albums = AppContext.get().albumRepository;
        eventBus = AppContext.get().albumEventBus;
        listener = new AlbumListener();
        itemMenuHandler = new ItemMenuHandler<>(new ItemMenuConfig(screenContext, true, true));
        refreshSubject = fvd.b();
        // Every flag from refreshSubject is mapped to fetchAlbums("1", 50, flag). The flow is
        // built once here and reused on each start and refresh.
        albumsFlow = refreshSubject.a(new fnu<Boolean, fms<List<Album2>>>() {
            @Override
            public final fms<List<Album2>> a(Boolean forceRefresh) {
                return albums.fetchAlbums("1", 50, forceRefresh.booleanValue());
            }
        }, Integer.MAX_VALUE).d(Transformers.withErrorPolicy(ErrorPolicies.wrap(new DefaultErrorPolicy()))).a(fnf.a());
    }

    @Override
    public final void onCreate() {
        // The boolean resource is passed as the adapter's third argument. adapter is assigned only
        // here, so any code that uses it must run after onCreate.
        this.adapter = new AlbumsAdapter(this, this, super.context.getResources().getBoolean(2131689480));
    }

    @Override
    public final void onStart() {
        this.eventBus.register(this.listener);
        // Disposing first means a second onStart without an onStop still leaves only one update
        // subscription.
        Preconditions.dispose(this.albumSubscription);
        // Only updates of type "album" that pass UpdateFilters.VALID are mapped to item models and
        // handled here.
        this.albumSubscription = DataServices.from(super.context).updates.observe().ofType(null, "album").a(UpdateFilters.VALID).a(new UpdateToItemMapper()).b(fmk.c()).a(Transformers.withErrorPolicy(new DefaultErrorPolicy())).a(fnf.a()).a(new fnt<ItemModel>() {
            @Override
            public final void a(ItemModel album) {
                // Finds the updated album by comparing models. With items [A, B, C] and an update
                // for B, the index is 1 and B's entry is replaced. An album not in the list gives
                // -1, so the list is left as it is, but the visible-row refresh still runs.
                AlbumsAdapter albumsAdapter = adapter;
                Iterator iterator = albumsAdapter.items.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Album2) ((ItemModel) iterator.next()).getModel()).equals(album.getModel())) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    albumsAdapter.items.set(index, album);
                }
                ((BaseRecyclerAdapter) albumsAdapter).refreshItem(album, null);
            }
        });
        // Each start requests a forced reload and then subscribes to the flow through loadAlbums.
        this.refreshSubject.a_(true);
        loadAlbums();
    }

    @Override
    public final void onStop() {
        // Matches the register call in onStart, so the listener is attached only between start and
        // stop.
        this.eventBus.unregister(this.listener);
        Preconditions.dispose(this.loadSubscription);
        Preconditions.dispose(this.albumSubscription);
        this.albumSubscription = null;
    }

    @Override
    protected final void onRefresh(boolean forceRefresh) {
        // The caller's flag goes through unchanged, so a refresh can either force the fetch or
        // not.
        this.refreshSubject.a_(forceRefresh);
        loadAlbums();
    }

    private void loadAlbums() {
        if (!Preconditions.isActive(this.loadSubscription)) {
            this.loadSubscription = this.albumsFlow.a(fnf.a()).a(new fnt<List<ItemModel<Album2>>>() {
                @Override
                public final void a(List<ItemModel<Album2>> list) {
                    hideProgress();
                    if (adapter != null) {
                        boolean stateChanged;
                        // An empty or null list selects state 16 and a non-empty one selects state
                        // 1. setState reports whether the state actually changed.
                        if (CollectionHelper.isEmpty(list)) {
                            stateChanged = adapter.setState(16);
                        } else {
                            stateChanged = adapter.setState(1);
                        }
                        adapter.items = list;
                        adapter.itemsDelegate.setItems(adapter.items);
                        // notifyDataSetChanged runs only when setState reported no change. In that
                        // case the new list still has to be redrawn.
                        if (!stateChanged) {
                            adapter.notifyDataSetChanged();
                        }
                        hideProgress();
                    }
                }
            }, new fnt<Throwable>() {
                @Override
                public final void a(Throwable error) {
                    hideProgress();
                    // A failure is turned into an AppError, shown as the adapter's error state,
                    // and the adapter is put in state 8.
                    adapter.setError(ErrorStates.create(context, AppError.from(error)));
                    adapter.setState(8);
                }
            });
        }
    }

    @Override
    public final void bindContent(ContentContainer container) {
        // Depends on onCreate having run, because that is where adapter is assigned.
        assert adapter != null;
        container.setContent(new AdapterContent(this.adapter, this));
    }

    /**
     * Navigates to the deep link built from the clicked album's id.
     */
    public final void onItemClick(@NonNull ItemModel<Album2> item) {
        ((Navigator.Builder) null).from(super.context)
                .setLink(new AlbumDeepLink.Builder(((Album2) item.getModel()).getId()).build()).navigate();
    }

    public final void onItemMenuClick(@NonNull View view, @NonNull ItemModel<Album2> item) {
        this.itemMenuHandler.show(item.getModel(), view);
    }

    /**
     * Shows the same menu as the menu button and returns true, so the long click is consumed.
     */
    public final boolean onItemLongClick(@NonNull View view, @NonNull ItemModel<Album2> item) {
        this.itemMenuHandler.show(item.getModel(), view);
        return true;
    }
}
