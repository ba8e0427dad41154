/*
 * Plays a short preview of a track with a snackbar that offers a stop action, or hands the track
 * to a fallback listener. startPreview falls back unless both a PreviewSnackbarState and an
 * activity are given and the TRACK_PREVIEW flag is on. Otherwise it logs a tracking event, lazily
 * creates the state's player and registers the state on the default EventBus once. It then shows
 * or updates the snackbar and starts playback. The state object ties them together: dismissing the
 * snackbar disposes the player, and the listener passed to play dismisses the snackbar.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;

import deezer.android.app.DZMidlet;

import org.greenrobot.eventbus.EventBus;

public final class TrackPreviewController {
    private Listener<Track> fallback;
    private AnalyticsTracker previewTracker;

    public TrackPreviewController(Listener<Track> listener) {
        this.fallback = listener;
    }

    public final void startPreview(Track track, @Nullable Activity activity, View view, @Nullable PreviewSnackbarState previewSnackbarState) {
        // Short-circuiting skips the flag check when the state or the activity is null. Otherwise
        // a FeatureManager is built fresh on each call to read the flag.
        if (previewSnackbarState == null || activity == null || !FeatureManagerBuilder.builder().featureModule(new FeatureModule(DZMidlet.instance)).appComponent(AppComponents.from(activity)).build().featureManager().isEnabled(FeatureFlag.TRACK_PREVIEW)) {
            this.fallback.handle(track, view);
            return;
        }
        // The tracker is created once per controller and reused for later previews.
        if (this.previewTracker == null) {
            this.previewTracker = new AnalyticsTracker(AnalyticsContext.getEventLogger());
        }
        this.previewTracker.track("track_preview", "start_play", "track_long_click");
        DataSource dataSource = PlayerManager.getDataSource();
        if (previewSnackbarState.player == null) {
            previewSnackbarState.player = new PreviewPlayerHolder(activity);
        }
        previewSnackbarState.dataSource = dataSource;
        EventBus instance = EventBus.getDefault();
        // The registration is guarded because EventBus throws when the same subscriber is
        // registered twice.
        if (!instance.isRegistered(previewSnackbarState)) {
            instance.register(previewSnackbarState);
        }
        CharSequence previewText = Strings.format("preview.label.previwing", new String[]{track.getTitle(), track.getArtistName()});
        // A snackbar that is already showing is reused and only its text changes, so repeated
        // previews share one snackbar. The length -2 is the design library's indefinite length, so
        // the snackbar stays until dismissed.
        if (previewSnackbarState.snackbar == null || !previewSnackbarState.snackbar.isShown()) {
            previewSnackbarState.snackbar = Snackbar.make(view, previewText, -2);
            previewSnackbarState.snackbar.setAction(Strings.get("action.stop.uppercase"), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    previewSnackbarState.player.pause();
                    if (previewSnackbarState.snackbar != null && previewSnackbarState.snackbar.isShown()) {
                        previewSnackbarState.snackbar.dismiss();
                    }
                }
            });
            previewSnackbarState.snackbar.setCallback(new Snackbar.Callback() {
                @Override
                public final void onDismissed(Snackbar snackbar, int i) {
                    // Runs on any dismissal, including the stop action and the play listener.
                    // Clearing the field makes the next preview build a new snackbar.
                    previewSnackbarState.player.dispose();
                    previewSnackbarState.snackbar = null;
                }
            });
        } else {
            previewSnackbarState.snackbar.setText(previewText);
        }
        previewSnackbarState.snackbar.show();
        previewSnackbarState.player.play(track, new Listener<Object>() {
            @Override
            public final void handle(Object obj, View view) {
                if (previewSnackbarState.snackbar != null && previewSnackbarState.snackbar.isShown()) {
                    previewSnackbarState.snackbar.dismiss();
                }
            }
        }, previewSnackbarState.dataSource, new PreviewCallback());
    }
}
