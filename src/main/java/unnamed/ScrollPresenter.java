package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.deezer.android.ui.recyclerview.widget.TouchAwareRecyclerView;

/**
 * Keeps a lyrics list in step with the player. It loads the lyrics of the track that plays and
 * follows the line being sung: the list scrolls to that line, counting the "get ready" row above
 * the lines. It gives way to the user: a large scroll of the user's stops the following (the page
 * may then offer to follow again) until the user taps a line or asks to follow again. Following is
 * possible only while the app is online.
 */
public final class ScrollPresenter implements DataSource.Listener, ScrollEventListener {
    /** The mode of the scroll state while the presenter itself moves the list. */
    static final int MODE_FOLLOWING = 1;

    @NonNull
    private final DataSource dataSource;
    /** Whether lines can be followed: lines then take taps and the list scrolls with the song. */
    @NonNull
    private final ObservableState scrollHelper;
    /** Whether the user scrolled away from the sung line, so the list no longer follows it. */
    @NonNull
    private final ObservableState enabledState = new ObservableStateImpl(false);
    @NonNull
    private final ScrollState scrollState = new ScrollState();
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final Callback2<TrackEvent> trackEvents = new TrackEventCallback(this);
    @NonNull
    final LyricsAdapter adapter;
    @NonNull
    private ScrollController controller;
    @NonNull
    private SeekRequest seekRequest;
    @Nullable
    private RecyclerView list;
    @Nullable
    private Subscription lyricsSubscription;
    @Nullable
    private String trackId;

    ScrollPresenter(@NonNull ScrollPresenterBuilder builder, byte unused) {
        this.dataSource = builder.dataSource;
        this.scrollHelper = builder.scrollHelper;
        this.controller = DefaultScrollController.create(scrollHelper);
        this.seekRequest = new SeekRequest(controller);
        this.adapter = new LyricsAdapter(scrollHelper, controller);
        // The rows are drawn again whenever following is turned on or off.
        scrollHelper.addListener(adapter);
    }

    /**
     * Shows the lyrics in the list; the controller takes the list once it is laid out. The list
     * tells the user's scrolls from the presenter's.
     */
    public final void attach(@NonNull TouchAwareRecyclerView list) {
        this.list = list;
        list.setAdapter(adapter);
        list.addOnScrollListener(new UserScrollListener(this));
        list.addOnScrollListener(new IdleListener(this));
        handler.post(new AttachCurrentControllerTask(this));
    }

    /**
     * Hands the following over to another controller, once the list has been laid out.
     */
    public final void setController(@NonNull ScrollController controller) {
        handler.post(new AttachControllerTask(this, controller));
    }

    /**
     * Follows the player from now on, starting with the track that plays.
     */
    public final void start() {
        dataSource.addListener(this);
        handler.post(new AttachCurrentControllerTask(this));
        onPlayingChanged();
    }

    public final void stop() {
        dataSource.removeListener(this);
        if (lyricsSubscription != null) {
            lyricsSubscription.dispose();
            lyricsSubscription = null;
        }
        // Forgotten, so the next start loads the lyrics again.
        trackId = null;
        controller.detachListener();
    }

    /**
     * The player reached this time of the track (milliseconds): the line sung then becomes the
     * followed one.
     */
    public final void onPlaybackProgress(long time) {
        TrackInfo lyrics = adapter.lyricsData;
        if (lyrics == null || lyrics.state != 0) {
            return;
        }
        int line = -1;
        while (lyrics.hasLine(line + 1) && lyrics.getLine(line + 1).time <= time) {
            line++;
        }
        if (line >= 0 && line != controller.getPosition()) {
            seekRequest.position = line;
            controller.seekTo(seekRequest);
        }
    }

    /**
     * The user asks to follow the sung line again after scrolling away.
     */
    public final void followAgain() {
        seekRequest.enabled = true;
        enabledState.setEnabled(false);
        scrollToTarget();
    }

    @Override
    public final void onQueueChanged() {
        // Another queue may play another track.
        onPlayingChanged();
    }

    @Override
    public final void onPlayingChanged() {
        PlayerItem item = dataSource.getCurrentItem();
        String id = item == null ? null : item.track.J();
        if (id == null ? trackId == null : id.equals(trackId)) {
            return;
        }
        trackId = id;
        if (lyricsSubscription != null) {
            lyricsSubscription.dispose();
            lyricsSubscription = null;
        }
        trackEvents.accept(new TrackEvent(AnalyticsContext.get().settings.offlineSettings.isEnabled()));
        adapter.lyricsData = null;
        controller.reset();
        adapter.updateEmptyState();
        if (id != null) {
            lyricsSubscription = LyricsLoader.load(id).subscribe(new LyricsCallback(this), new LyricsErrorCallback(this));
        }
    }

    /**
     * A new sung line (state 2) or a line the user tapped (state 5): the rows are drawn again for
     * the highlight, and the list moves to the line unless the user scrolled away; a tapped line
     * makes the list follow again.
     */
    @Override
    public final void onStateChanged(@NonNull ScrollController sc, int state) {
        if (state == 5) {
            seekRequest.enabled = true;
            enabledState.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
        if (seekRequest.enabled) {
            scrollToTarget();
        }
    }

    private void scrollToTarget() {
        int target = controller.getTarget();
        if (list == null || list.getLayoutManager() == null || target < 0 || target >= adapter.getItemCount()) {
            return;
        }
        scrollState.mode = MODE_FOLLOWING;
        list.smoothScrollToPosition(target);
    }

    static void onTrackEvent(@NonNull ScrollPresenter presenter, @NonNull TrackEvent event) {
        presenter.handler.post(new OfflineStateTask(presenter, event));
    }

    /**
     * New lyrics: the list shows them from the top and follows them.
     */
    static void onTrackInfo(@NonNull ScrollPresenter presenter, @NonNull TrackInfo trackInfo) {
        presenter.adapter.lyricsData = trackInfo;
        presenter.controller.reset();
        presenter.controller.updateLength(presenter.adapter);
        presenter.seekRequest.enabled = true;
        presenter.enabledState.setEnabled(false);
        presenter.adapter.updateEmptyState();
        presenter.adapter.notifyDataSetChanged();
    }

    /**
     * The lyrics could not be had: the list is left without lines, in the error state (8).
     */
    static void onError(@NonNull ScrollPresenter presenter) {
        presenter.adapter.lyricsData = null;
        presenter.controller.reset();
        presenter.adapter.setState(8);
        presenter.adapter.notifyDataSetChanged();
    }

    static void attachController(@NonNull ScrollPresenter presenter, @NonNull ScrollController controller) {
        if (presenter.controller != controller) {
            presenter.controller.detachListener();
            presenter.controller = controller;
            presenter.seekRequest = new SeekRequest(controller);
            presenter.adapter.scrollState = controller;
        }
        controller.setListener(presenter);
        controller.updateLength(presenter.adapter);
    }

    @NonNull
    static ScrollController getController(@NonNull ScrollPresenter presenter) {
        return presenter.controller;
    }

    @NonNull
    static ObservableState getScrollHelper(@NonNull ScrollPresenter presenter) {
        return presenter.scrollHelper;
    }

    @NonNull
    static ScrollState getScrollState(@NonNull ScrollPresenter presenter) {
        return presenter.scrollState;
    }

    @NonNull
    static SeekRequest getSeekRequest(@NonNull ScrollPresenter presenter) {
        return presenter.seekRequest;
    }

    @NonNull
    static ObservableState getEnabledState(@NonNull ScrollPresenter presenter) {
        return presenter.enabledState;
    }

    /**
     * Who moves the list: 0 the user, {@link #MODE_FOLLOWING} the presenter.
     */
    static final class ScrollState {
        int mode;
    }

    /**
     * The presenter's own scroll is over once the list comes to rest.
     */
    static final class IdleListener extends RecyclerView.OnScrollListener {
        private final ScrollPresenter presenter;

        IdleListener(ScrollPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.scrollState.mode = 0;
            }
        }
    }

    /**
     * Forwards tracking events from the subscription to the presenter's static handler.
     */
    static final class TrackEventCallback implements Callback2<TrackEvent> {
      final ScrollPresenter presenter;

      TrackEventCallback(ScrollPresenter presenter) {
        this.presenter = presenter;
      }

      @Override
      public final void accept(TrackEvent trackEvent) {
        // The presenter reference is held for the life of this callback.
        ScrollPresenter.onTrackEvent(this.presenter, trackEvent);
      }
    }

    /**
     * Forwards each non-null track info update to the presenter's static handler.
     */
    static final class LyricsCallback implements Callback2<TrackInfo> {
      final ScrollPresenter presenter;

      LyricsCallback(ScrollPresenter presenter) {
        this.presenter = presenter;
      }

      @Override
      public final void accept(@NonNull TrackInfo trackInfo) {
        ScrollPresenter.onTrackInfo(this.presenter, trackInfo);
      }
    }

    /**
     * Any error on the subscription is reported to the presenter; the throwable itself is dropped.
     */
    static final class LyricsErrorCallback implements Callback2<Throwable> {
      final ScrollPresenter presenter;

      LyricsErrorCallback(ScrollPresenter presenter) {
        this.presenter = presenter;
      }

      @Override
      public final void accept(@NonNull Throwable throwable) {
        ScrollPresenter.onError(this.presenter);
      }
    }

    /**
     * Reattaches whatever controller the presenter currently holds when run.
     */
    static final class AttachCurrentControllerTask implements Runnable {
      final ScrollPresenter presenter;

      AttachCurrentControllerTask(ScrollPresenter presenter) {
        this.presenter = presenter;
      }

      @Override
      public final void run() {
        // The controller is read at run time, not when this task is created.
        ScrollPresenter.attachController(this.presenter, ScrollPresenter.getController(this.presenter));
      }
    }

    /**
     * Attaches the controller captured at construction, which may differ from the presenter's current
     * one.
     */
    static final class AttachControllerTask implements Runnable {

        final ScrollPresenter presenter;
        final ScrollController controller;

        AttachControllerTask(ScrollPresenter presenter, ScrollController controller) {
            this.presenter = presenter;
            this.controller = controller;
        }

       @Override
       public final void run() {
          ScrollPresenter.attachController(this.presenter, this.controller);
       }
    }

    /**
     * Enables the scroll helper only while the track is not offline.
     */
    static final class OfflineStateTask implements Runnable {

        final ScrollPresenter presenter;
        final TrackEvent trackEvent;

        OfflineStateTask(ScrollPresenter presenter, TrackEvent trackEvent) {
            this.presenter = presenter;
            this.trackEvent = trackEvent;
        }

       @Override
       public final void run() {
          ObservableState scrollHelper = ScrollPresenter.getScrollHelper(this.presenter);
          boolean enabled;
          // Offline disables the helper; any other state enables it.
          if(!this.trackEvent.isOffline()) {
             enabled = true;
          } else {
             enabled = false;
          }

          scrollHelper.setEnabled(enabled);
       }
    }

    /**
     * Hands control back to the user after a large manual scroll.
     */
    static final class UserScrollListener extends OnScrollListener {

       final ScrollPresenter presenter;

          UserScrollListener(ScrollPresenter presenter) {
             this.presenter = presenter;
          }

          @Override
          public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
             // Skipped entirely while the scroll state is in mode 1, or proceeds when no state exists.
             if(ScrollPresenter.getScrollState(this.presenter) == null || ScrollPresenter.getScrollState(this.presenter).mode != 1) {
                // Only touch-driven scrolls of more than 50 pixels vertically count; the cast requires
                // a TouchAwareRecyclerView.
                if(((TouchAwareRecyclerView)recyclerView).touched && Math.abs(dy) > 50) {
                   // Disabling the pending seek stops it from pulling the list back to the current
                   // line.
                   ScrollPresenter.getSeekRequest(this.presenter).enabled = false;
                   ScrollPresenter.getEnabledState(this.presenter).setEnabled(true);
                }

                super.onScrolled(recyclerView, dx, dy);
             }
          }
       }
}
