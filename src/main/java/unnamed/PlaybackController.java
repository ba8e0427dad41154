package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Drives the player's view from the player: what plays, whether it plays, and the status message
 * (for example the limits of a radio) with its refresh and resume options, offered until the user
 * takes one. It follows the player and the audio route while started.
 */
public final class PlaybackController {
    /** How long after "resume" the player's skip comes back. */
    static final Delay resumeDelay = new Delay(1000L);

    private final PlayerContract.PlayerView view;
    private final PlayerStateController controller;
    private final Scheduler scheduler;
    private final Labeled statusCheck;
    private final RouteWatcher routeWatcher;
    private final RouteListener routeListener = new RouteListener(this);
    private ActionHandler pendingAction = ActionHandler.NO_OP;
    private final DataSource.Listener playerListener = new DataSource.Listener() {
        @Override
        public void onQueueChanged() {
            onPlayerChanged();
        }

        @Override
        public void onPlayingChanged() {
            onPlayerChanged();
        }
    };

    public PlaybackController(@NonNull PlayerContract.PlayerView view, @NonNull PlayerStateController controller,
                              @NonNull Scheduler scheduler, @NonNull Labeled statusCheck,
                              @NonNull RouteWatcher routeWatcher) {
        this.view = view;
        this.controller = controller;
        this.scheduler = scheduler;
        this.statusCheck = statusCheck;
        this.routeWatcher = routeWatcher;
    }

    /**
     * The view is on screen: shows what plays, and the status message if the player is open.
     */
    public final void start() {
        controller.player.addListener(playerListener);
        routeWatcher.start(routeListener);
        controller.currentItem = controller.player.getCurrentItem();
        update();
        pendingAction = new PlaybackAction(this, statusCheck, view, scheduler,
                new ConditionalRunnable(view, this, controller));
        if (view.isExpanded()) {
            pendingAction.execute();
        }
    }

    public final void stop() {
        controller.player.removeListener(playerListener);
        routeWatcher.stop();
        scheduler.stop();
    }

    /**
     * The user opened or closed the player; an open player shows the pending status message.
     */
    public final void setExpanded(boolean expanded) {
        PlayerStateController.setExpanded(expanded);
        view.setExpanded(expanded);
        if (expanded) {
            pendingAction.execute();
        }
    }

    private void onPlayerChanged() {
        controller.currentItem = controller.player.getCurrentItem();
        update();
    }

    /**
     * Shows the player's state: playing or not, the track and whether it can seek.
     */
    final void update() {
        view.setPlaying(controller.isPlaying());
        Track track = controller.getCurrentTrack();
        if (track != null) {
            view.setCurrentTrack(track);
            view.setTitle(track.getTitle());
            view.setArtist(track.getArtistName());
            view.setAlbum(track.getAlbumTitle() == null ? "" : track.getAlbumTitle());
        }
        view.setSeekEnabled(controller.hasAction(PlaybackStateCompat.ACTION_SEEK_TO));
    }

    /**
     * The sound moved to another device or came back: what the player reports may have changed.
     */
    static void onRouteChanged(PlaybackController owner) {
        owner.update();
    }

    static void setPendingAction(PlaybackController owner, ActionHandler action) {
        owner.pendingAction = action;
    }

    static PlayerContract.PlayerView viewOf(PlaybackController owner) {
        return owner.view;
    }

    /**
     * A length of time.
     */
    static final class Delay {
        private final long millis;

        Delay(long millis) {
            this.millis = millis;
        }

        long getMillis() {
            return millis;
        }
    }
}
