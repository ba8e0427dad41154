/*
 * Lists an artist's top tracks with sorting, text filtering, long-press previews and highlighting
 * of the track the player selects. Each Request drives ArtistRepository.getTopTracks with a limit
 * of 100. The result is stored in pendingTracks, sorted by trackSorter with the chosen filter,
 * kept as currentItems, then narrowed by the normalized query before TracksCallback gives it to
 * the adapter. loadContent subscribes only when no live subscription exists, and onStop disposes
 * it, so each resume starts afresh. Player callbacks store the selected item and position and
 * refresh the affected rows on the UI thread.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class PlaylistFragmentPresenter extends BaseRefreshScreen
        implements SelectionAware, LifecycleAware, SearchAware, SwipeRefreshLayout.OnRefreshListener,
        BackHandler, PlayerStateWatcher.MediaEventListener, SelectionDispatcher.ItemCallback {

    private final ArtistRepository playlistSource;
    private final List<SelectableFilter<Track>> filters;
    final FilterState filterState;
    private final SearchBoxController pagination;
    private final Pager<SelectableFilter<Track>> pager;
    @NonNull
    private final ArtistModel artistModel;
    private final TrackSorter<Track> trackSorter;
    @NonNull
    private final Listener<Track> trackListener;
    @NonNull
    private final TrackPreviewController previewController;
    @Nullable
    PlaylistAdapter adapter;
    @NonNull
    private PreviewSnackbarState previewState;
    @NonNull
    private final NoModSnackbar noModSnackbar;
    @Nullable
    private Track2 selectedItem;
    private int selectedPosition;
    private final PlayerStateWatcher mediaEvents = new PlayerStateWatcher(PlayerManager.getInstance(), this);
    private final fvd<String> querySubject;
    /**
     * Latest unsorted top-tracks list, shared with trackSorter through the same reference.
     */
    private final AtomicReference<List<Track>> pendingTracks = new AtomicReference<>();
    private final fvd<SelectableFilter<Track>> filterSubject;
    @NonNull
    private final SelectionDispatcher selectionDispatcher = new SelectionDispatcher(this);
    /**
     * Sorted but unfiltered tracks. playTrack queues this list, so playback follows the sort order
     * whatever the search text.
     */
    @NonNull
    private List<Track> currentItems = new ArrayList<>();
    private fni subscription;
    private fms<List<Track>> tracksObservable;
    private final fvd<Request> loadRequests;

    public PlaylistFragmentPresenter(@NonNull ToolbarHost toolbarHost, @NonNull ArtistModel artist) {
        super(toolbarHost);
        filters = SelectableFilter.defaults();
        playlistSource = AnalyticsContext.get().repository;
        artistModel = artist;
        // ARTIST-scoped queue for the artist, with DEFAULT content state and an ARTIST social mix,
        // used by the track menu.
        TrackQueue.QueueBuilder queueBuilder = new TrackQueue.QueueBuilder(PlayScope.ARTIST, artistModel.getId());
        queueBuilder.a = ContentState.DEFAULT;
        trackListener = new Listener<>(
                new TrackMenuFactory(toolbarHost, queueBuilder.withMix(SocialMixType.ARTIST, artistModel.getId()).build(), null, true, false, true));
        previewController = new TrackPreviewController(trackListener);
        previewState = new PreviewSnackbarState();
        noModSnackbar = new NoModSnackbar(3, "track_container_origin");
        pager = new Pager<>(filters);
        pagination = new SearchBoxController();
        pagination.listener = this;
        filterState = new FilterState();
        AtomicReference atomicReference = pendingTracks;
        // Receives the "artisttoplist.filter" key, its own defaults list and the pendingTracks
        // reference, with no play-count store.
        TrackSorter trackSorter2 = new TrackSorter("artisttoplist.filter", SelectableFilter.defaults(), PreferenceStore2.getInstance(toolbarHost), atomicReference, null);
        trackSorter = trackSorter2;
        // The initial Request, with refresh false, is used until loadContent supplies a newer one.
        loadRequests = fvd.f(new Request(false));
        filterSubject = fvd.f(trackSorter.currentOption);
        querySubject = fvd.f("");
        tracksObservable = fms.a(fms.a(loadRequests.a(
                new fnu<Request, fmv<List<Track>>>() {
                    @Override
                    public final fmv<List<Track>> a(Request request) {
                        // Each Request contributes its fixed limit of 100 and its refresh flag.
                        return PlaylistFragmentPresenter.this.playlistSource.getTopTracks(PlaylistFragmentPresenter.this.artistModel.getId(), request.limit, request.refresh);
                    }
                },
                Integer.MAX_VALUE).b(new fnt<List<Track>>() {
            @Override
            public final void a(List<Track> list) {
                PlaylistFragmentPresenter.this.pendingTracks.set(list);
            }
        }), filterSubject, new fnp() {
            @Override
            public final Object a(Object o, Object o1) {
                List list = (List) o;
                // Re-sorts whenever a new track list or a new filter selection arrives.
                return PlaylistFragmentPresenter.this.trackSorter.sort(list);
            }
        }).b(new fnt<List<Track>>() {
            @Override
            public final void a(List<Track> list) {
                // Stored after sorting and before query filtering.
                PlaylistFragmentPresenter.this.currentItems = list;
            }
        }), querySubject, new fnp() {
            @Override
            public final Object a(Object o, Object o1) {
                // The query reaching here has already been passed through Strings2.normalize in
                // onQueryChanged.
                return CollectionUtils.filter((List) o, ListFilters.byQuery((String) o1));
            }
        });
    }

    public final void onItemShown(@NonNull View view, @NonNull Track track) {
        noModSnackbar.onDisabledClick(view);
    }

    public final void playTrack(@NonNull Track track) {
        TrackQueue queueContext = QueueFactory.fromArtist(new TrackItem(SocialMixType.ARTIST, this.artistModel.getId()));
        // Plays the full sorted list starting at the chosen track with an artist queue, then
        // redraws the rows.
        PlayerManager.getInstance().play(this.currentItems, track, queueContext, true);
        onItemsChanged();
    }

    @Override
    public final void setupViews() {
        adapter = new PlaylistAdapter(this, this, this, this);
        // Hands previewState to the presenter, the same object passed to previewController on long
        // press.
        presenter.attachPreviewState(this.previewState);
    }

    @Override
    public final void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The selection dispatcher and player watcher start before loading, and onStop reverses
        // both.
        selectionDispatcher.register();
        mediaEvents.start();
        loadContent(false);
        restoreFilterInput(pagination, filterState);
    }

    @Override
    protected final void loadContent(boolean z) {
        // The new Request reaches the existing subscription. A new subscription is created only
        // when the old one is inactive.
        loadRequests.a_(new Request(z));
        if (!Subscriptions.isActive(subscription)) {
            subscription = tracksObservable.a(fnf.a()).a(new TracksCallback(), new ErrorCallback());
        }
    }

    private void handleError(Content error) {
        // Called before the adapter check, so the indicator stops even with no adapter. With an
        // adapter, state 8 shows the mapped error view.
        stopRefreshing();
        if (adapter != null) {
            adapter.setState(8);
            adapter.showError(ErrorViews.create(activity, error));
        }
    }

    @Override
    public final Track2 getSelectedItem() {
        return selectedItem;
    }

    @Override
    public final void onItemSelected(PlayerTrack item, int position) {
        this.selectedItem = item;
        this.selectedPosition = position;
        // Fields are updated on the calling thread. The row refresh is posted to the UI thread
        // only when both activity and adapter exist.
        if (!(this.activity == null || adapter == null)) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ((ItemRefreshAdapter) PlaylistFragmentPresenter.this.adapter).refreshItem(item, null);
                }
            });
        }
    }

    @Override
    public final void onItemReplaced(PlayerTrack previous, PlayerTrack current, int position) {
        this.selectedItem = current;
        this.selectedPosition = position;
        if (!(this.activity == null || adapter == null)) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ((ItemRefreshAdapter) PlaylistFragmentPresenter.this.adapter).refreshItem(previous, null);
                    ((ItemRefreshAdapter) PlaylistFragmentPresenter.this.adapter).refreshItem(current, null);
                }
            });
        }
    }

    @Override
    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void onMenu(@NonNull Track track) {
        // Builds a context action for the track and runs it through
        // OfflineDialogs.runWhenConnected.
        OfflineDialogs.runWhenConnected(activity, ContextActions.createAction(selectionDispatcher, track));
    }

    public final boolean onItemLongClick(@NonNull View view, @NonNull Track track) {
        // Starts a preview instead of the click handler. Returning true consumes the press.
        previewController.startPreview(track, activity, view, previewState);
        return true;
    }

    public final void onItemClick(@NonNull View view, @NonNull Track track) {
        trackListener.handle(track, view);
    }

    @Override
    public final int getSortIndex() {
        return trackSorter.currentIndex;
    }

    public final void selectSort(int i) {
        // On an accepted index the new option goes to filterSubject to re-sort. The adapter is
        // also notified directly.
        if (trackSorter.select(i, true)) {
            filterSubject.a_(trackSorter.currentOption);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void clearFilter() {
        if (adapter != null) {
            adapter.reset();
        }
        // Marks filtering active and empties the stored query before showing the box. The adapter
        // enters state 2, which TracksCallback keeps while filtering.
        filterState.active = true;
        filterState.query = "";
        pagination.show();
        if (adapter != null) {
            adapter.setState(2);
        }
    }

    @Override
    public final void onDetach() {
        // Disposes the snackbar's tracking handle when the screen detaches.
        Subscriptions.dispose(noModSnackbar.trackingHandle);
    }

    @Override
    public final void onItemsChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onQueryChanged(CharSequence charSequence) {
        // The raw text stays in filterState for onStop to save; only the normalized form is used
        // for filtering.
        filterState.query = charSequence.toString();
        querySubject.a_(Strings2.normalize(filterState.query));
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        assert adapter != null;
        searchFragment.bindState(new ListenerOnlyConfig(adapter, this, pagination));
    }

    @Override
    public final void onVoiceSearch() {
        // Speech recognition starts only when the activity is not destroyed.
        if (!ActivityStateUtils.isDestroyed(activity)) {
            ActivityUtils.startSpeechRecognition(activity, 1002);
        }
    }

    @Override
    public final void onStop() {
        mediaEvents.stop();
        selectionDispatcher.unregister();
        // Disposing here lets the next onResume() create a fresh subscription through loadContent().
        Subscriptions.dispose(subscription);
        if (filterState.active) {
            // Saves the normalized query only while filtering is active, for the next resume.
            putFilterInput(Strings2.normalize(filterState.query));
        }
    }

    @Override
    public final void onItem(Track track) {
        // Refreshes only the row for this track instead of the whole list.
        if (adapter != null) {
            ((ItemRefreshAdapter) adapter).refreshItem(track, null);
        }
    }

    public final Pager getPager() {
        return pager;
    }

    @Override
    public final boolean handleBack() {
        // Back is consumed only while the adapter is in state 2, the filtering state. It then
        // returns to state 1 and hides the box.
        if (adapter == null || ((StatefulAdapter) (Object) adapter).stateController.state != 2) {
            return false;
        }
        filterState.active = false;
        pagination.hide();
        adapter.setState(1);
        return true;
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    final class ErrorCallback implements fnt<Throwable> {
        @Override
        public final void a(Throwable throwable) {
            handleError(ErrorMapper.map(throwable));
        }
    }

    final class TracksCallback implements fnt<List<Track>> {
        @Override
        public final void a(List<Track> list) {
            // Stops the indicator first, then chooses state 2 while filtering, 16 for an empty
            // list and 1 otherwise. If setState returns false, the adapter is notified directly so
            // the new items still show.
            stopRefreshing();
            if (adapter != null) {
                adapter.setItems(list);
                boolean d;
                if (filterState.active) {
                    d = adapter.setState(2);
                } else if (CollectionUtils.isEmpty(list)) {
                    d = adapter.setState(16);
                } else {
                    d = adapter.setState(1);
                }
                if (!d) {
                   adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Every request asks for 100 tracks; only the refresh flag varies between loads.
     */
    static final class Request {
        final int limit = 100;
        final boolean refresh;

        public Request(boolean z) {
            this.refresh = z;
        }
    }
}
