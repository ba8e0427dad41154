/*
 * Shows the albums of one artist, picked from a selector list, one page of 50 at a time. Two event
 * streams feed the screen. A page request becomes an album load for the current selectedId and
 * pageOffset, and a refresh flag becomes an artist-list load whose result passes through
 * setTracks. loadTracks joins both into one subscription, whose results rebuild the selection and
 * append each page to the adapter, or else show an error. loadContent restarts from the first
 * page, onPause asks for the next page, and selectTrack stores a new choice and reloads. onStart
 * registers the favorites and download listeners and then starts both loads.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.deezer.core.sponge.exceptions.SpongeExceptions;

import java.util.ArrayList;
import java.util.List;

public class TrackSelectionFragment extends BaseRefreshScreen
        implements AlbumItemCallbacks, SelectionSource, Resumable {

    private final Listener<AlbumModel> clickHandler;
    @NonNull
    private final Downloads.Manager trackRepository = new Downloads().getManager();
    @NonNull
    private final LibraryManager favoritesManager = AnalyticsContext.get().library;
    @NonNull
    private final DiComponent libraryStore;
    /**
     * Page size passed to every loadAlbums call.
     */
    private final int pageSize;
    private final String initialId;
    private final EventStream<RequestOptions> pageRequests;
    private final EventStream<Boolean> refreshRequests;
    @Nullable
    private Subscription pageSubscription;
    @NonNull
    private AlbumPageAdapter adapter;
    /**
     * The artist list behind the selector; setTracks replaces its items and getSelector exposes
     * it.
     */
    private Pager<Artist> trackList = new Pager<>(new ArrayList<>());
    /**
     * Set while a next-page load is pending, so onPause issues only one at a time; the result and
     * error callbacks both clear it.
     */
    private boolean isLoading;
    /**
     * The artist whose albums are loaded; loadAlbums reads it each time a page request arrives.
     */
    private String selectedId;
    @NonNull
    private AlbumEvents favoritesListener = new ItemActionListener();
    private Stream<ItemPage<AlbumModel>> tracksObservable;
    private Stream<List<Artist>> sourceObservable;
    private Subscription combinedSubscription;
    /**
     * Offset of the next album page; loadContent resets it to 0 and onPause sets it to the item
     * count.
     */
    private int pageOffset = 0;
    private int selectedIndex;

    public TrackSelectionFragment(@NonNull ToolbarHost toolbarHost,
                                  @Nullable String initialId) {
        super(toolbarHost);

        libraryStore = toolbarHost.getComponent();
        clickHandler = new Listener<>(new AlbumMenuHelper(toolbarHost, true, true));
        this.initialId = initialId;

        pageSize = 50;

        pageRequests = EventStream.create();
        refreshRequests = EventStream.create();

        // The function reads selectedId and pageOffset when a request is emitted, so callers set
        // both before emitting, as selectTrack, loadContent and onPause do.
        tracksObservable = pageRequests.flatMap(
                new ErrorConsumer<RequestOptions, Stream<ItemPage<AlbumModel>>>() {
                    @Override
                    public final Stream<ItemPage<AlbumModel>> apply(RequestOptions options) {
                        return trackRepository.loadAlbums(selectedId, pageOffset,
                                pageSize, options);
                    }
                }
                , Integer.MAX_VALUE).observeOn(Schedulers.mainThread());

        sourceObservable = refreshRequests.flatMap(
                new ErrorConsumer<Boolean, Stream<List<Artist>>>() {
                    @Override
                    public final Stream<List<Artist>> apply(Boolean refresh) {
                        return libraryStore.artistSelection().load(refresh.booleanValue());
                    }
                }
                , Integer.MAX_VALUE).observeOn(Schedulers.mainThread())
                .peek(new Callback2<List<Artist>>() {
                    @Override
                    public final void accept(@NonNull List<Artist> tracks) {
                        setTracks(tracks);
                    }
                });

    }

    private void requestPage(RequestOptions options) {
        pageRequests.emit(options);
        // Emits first, then makes sure the combined subscription exists; loadTracks returns early
        // when it is already active.
        loadTracks();
    }

    @Override
    public final int getSelectedPosition() {
        return selectedIndex;
    }

    public final void onRetry() {

    }

    public final void openAlbum(@NonNull AlbumModel album) {
        ((UrlHandler.Factory) null).getHandler(activity)
                .setDeepLink(new AlbumDeepLink.Builder(album.getId()).build()).execute();
    }

    public final void setTracks(List<Artist> tracks) {
        trackList.setItems(tracks);
        // An empty artist list leaves selectedId and selectedIndex as they were.
        if (trackList.getCount() != 0) {
            // A non-empty initialId takes precedence; otherwise the id that selectTrack last saved
            // under the preference key is used.
            if (!TextUtils.isEmpty(initialId)) {
                selectedId = initialId;
            } else {
                selectedId = PreferenceStore2.getInstance().getString("4FF81BA6", null);
            }

            // With ids [a, b, c]: no id selects index 0 and id a; a stored b gives index 1; a
            // stored x is not found and falls back to index 0 and id a.
            if (selectedId == null) {
                selectedIndex = 0;
                selectedId = trackList.getItem(selectedIndex).getId();
            } else {
                int count = trackList.getCount();

                // If the id is not in the list, the first artist is selected.
                for (int i = 0; i < count; i++) {
                    if (TextUtils.equals(selectedId, trackList.getItem(i).getId())) {
                        selectedIndex = i;
                        // Returning here keeps the matched id and skips the fallback below.
                        return;
                    }
                }
                selectedIndex = 0;
                selectedId = trackList.getItem(selectedIndex).getId();
            }

        }
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        // The adapter comes from createAdapter and must exist before binding.
        assert adapter != null;

        searchFragment.bindState(new ListenerOnlyConfig(adapter, this));
    }

    @Override
    protected final void loadContent(boolean refresh) {
        // A first page: of the artist picked now, from the first album on.
        pageOffset = 0;
        // Clearing now makes the next result append onto an empty list instead of after the
        // previous artist's albums.
        if (adapter != null) {
            adapter.items.clear();
        }
        if (refresh) {
            requestPage(RequestOptions.refresh());
        } else {
            requestPage(RequestOptions.standard());
        }
    }

    public final boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
        clickHandler.handle(album, view);
        return true;
    }

    @Override
    public final void onPause() {
        // While a next-page load is pending, further calls do nothing.
        if (isLoading) {
            return;
        }

        if (adapter != null) {
            // With 50 albums shown, the next request starts at offset 50; the offset is set before
            // requestPage so that loadAlbums reads it.
            int count = adapter.items.count();
            RequestOptions options = RequestOptions.nextPage();

            isLoading = true;
            pageOffset = count;
            requestPage(options);
        }
    }

    @Override
    public final void onResume() {
        // Clears the pending flag and the load-more failure, then retries the next page through
        // onPause.
        isLoading = false;
        adapter.setLoadMoreFailed(false);
        onPause();
    }

    public final void selectTrack(int position) {
        // Reselecting the current position leaves the list and the stored choice untouched.
        if (position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        selectedId = trackList.getItem(selectedIndex).getId();
        // The choice is saved and committed so that a later setTracks without initialId picks it
        // again.
        PreferenceStore2.getInstance().putString("4FF81BA6", selectedId);
        PreferenceStore2.getInstance().commit();

        if (adapter != null) {
            // State 4 is set before loadContent clears the items and loads the new artist's first
            // page.
            adapter.setState(4);
        }
        loadContent(false);
    }

    public final void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
        clickHandler.handle(album, view);
    }

    public final void addToFavorites(@NonNull AlbumModel album) {
        favoritesManager.toggleAlbum(album);
    }

    @Override
    public final void onStop() {
        favoritesManager.removeListener(favoritesListener);
        Subscriptions.dispose(pageSubscription);
        pageSubscription = null;
    }

    public final void onAlbumUpdated(@NonNull AlbumModel album) {

    }

    @Override
    public final void createAdapter() {
        adapter = new AlbumPageAdapter(this, this, this, this);
    }

    @Override
    public final void onStart() {
        favoritesManager.addListener(favoritesListener);
        Subscriptions.dispose(pageSubscription);
        // Album download events pass through ObserveOnTransformer before the adapter updates the
        // matching row with each event's content.
        pageSubscription = new EventStream<HypermediaObject>(Injector.from(activity).downloads.events().observe(null, "album")).compose(
                new ObserveOnTransformer(fnf.a())).subscribe(new Callback2<HypermediaObject>() {
            @Override
            public final void accept(@NonNull HypermediaObject event) {
                ((ItemUpdater) adapter).update(event.getContent(), null);
            }
        });
        pageRequests.emit(RequestOptions.refresh());
        refreshRequests.emit(true);
        loadTracks();
    }

    public final Pager getSelector() {
        return trackList;
    }

    private void loadTracks() {
        // Returns while the combined subscription is active, so repeated calls never stack
        // subscriptions.
        if (Subscriptions.isActive(combinedSubscription)) {
            return;
        }

        Stream<List<Artist>> source = sourceObservable;
        Stream<ItemPage<AlbumModel>> tracks = tracksObservable;
        Stream<List<Artist>> other = sourceObservable;
        ObjectChecks.requireNonNull(other, "other is null");

        // Each combined emission pairs an album page with an artist list in a ResultBundle; the
        // work is subscribed on the io scheduler and observed on the main thread.
        combinedSubscription = Stream.combine(source, ObservableCreator.wrap(
                        new OtherSourceStream(tracks, other)), new Combiner() {
                    @Override
                    public final Object apply(Object first, Object second) {
                        List<Artist> items = (List<Artist>) first;
                        ItemPage<AlbumModel> hits = (ItemPage<AlbumModel>) second;
                        return new ResultBundle(hits, items);
                    }
                }).subscribeOn(WorkerSchedulers.io()).observeOn(Schedulers.mainThread())
                .subscribe(new Callback2<ResultBundle>() {
                    @Override
                    public final void accept(@NonNull ResultBundle result) {
                        // The selection is recomputed from the bundled artist list before the page
                        // is applied.
                        setTracks(result.tracks);
                        ItemPage<AlbumModel> page = result.items;
                        TrackSelectionFragment.this.stopRefreshing();

                        if (adapter != null) {
                            // State 16 when no page has brought an album, 1 otherwise.
                            int newState = PageUtils.isEmpty(page) && adapter.items.count() == 0 ? 16 : 1;
                            // The state is chosen before the append, so the count covers only
                            // albums from earlier pages; notifyDataSetChanged runs only when
                            // setState reports no change.
                            boolean changed = adapter.setState(newState);
                            //noinspection unchecked
                            adapter.items.append(page);
                            adapter.setLoadMoreFailed(false);

                            if (!changed) {
                                adapter.notifyDataSetChanged();
                            }

                            isLoading = false;
                            stopRefreshing();
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        stopRefreshing();
                        // If the throwable is of the imported exceptions type and albums are
                        // already shown, only the load-more failure is flagged and the list stays.
                        // Any other failure, or one on an empty list, shows an error view with
                        // state 8.
                        if (((Object) throwable instanceof SpongeExceptions)
                                && adapter.items.count() > 0) {
                            adapter.setLoadMoreFailed(true);
                        } else {
                            adapter.setError(ErrorViews.create(activity, ErrorMapper.map(throwable)));
                            adapter.setState(8);
                        }

                        isLoading = false;
                        stopRefreshing();
                    }
                });
    }

    /**
     * Pairs one album page with the artist list it arrived with; the tracks field holds artists.
     */
    final class ResultBundle {
        ItemPage<AlbumModel> items;
        List<Artist> tracks;

        public ResultBundle(ItemPage<AlbumModel> items, List<Artist> tracks) {
            this.items = items;
            this.tracks = tracks;
        }

    }

    /**
     * Changed and removed albums both go to the adapter's ItemUpdater, which updates the matching
     * row.
     */
    final class ItemActionListener extends AlbumEvents {
        public final void onAlbumChanged(@NonNull AlbumModel album) {
            ((ItemUpdater) adapter).update(album, null);
        }

        public final void onAlbumRemoved(@NonNull AlbumModel album) {
            ((ItemUpdater) adapter).update(album, null);
        }
    }
}
