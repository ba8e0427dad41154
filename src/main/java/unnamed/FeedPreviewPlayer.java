package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.deezer.android.ui.widget.feed.CustomListView;

import java.io.IOException;

/**
 * Plays the preview of a track from the feed: it starts silent once prepared and fades in over
 * about a second (PreparedListener, FadeInTask).
 */
public final class FeedPreviewPlayer {
    private static final String TAG = FeedPreviewPlayer.class.getSimpleName();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeInTask = new FadeInTask(this);
    private final VolumeFadeOut fadeOutTask = new VolumeFadeOut(this);
    @Nullable
    private MediaPlayer player;
    private float volume;
    /** What the user did on the feed list. */
    private final State state = new State();
    @Nullable
    private TouchHandler touchHandler;

    /**
     * Plays the preview at url in place of any other; false when it can't be opened.
     */
    public final boolean play(Context context, String url) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log2.error(e);
            mediaPlayer.release();
            return false;
        }
        this.player = mediaPlayer;
        return true;
    }

    public final void stop() {
        handler.removeCallbacks(fadeInTask);
        handler.removeCallbacks(fadeOutTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Follows the touches of the feed list: the user's touch is noted, and the handler, if any,
     * hears when a touch ends (and takes that end of touch).
     */
    public final void attach(@NonNull CustomListView list, @Nullable TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
        list.setTouchInterceptor(new TouchListener(this));
    }

    static State getState(FeedPreviewPlayer owner) {
        return owner.state;
    }

    @Nullable
    static TouchHandler getTouchHandler(FeedPreviewPlayer owner) {
        return owner.touchHandler;
    }

    static String getTag() {
        return TAG;
    }

    static Handler getHandler(FeedPreviewPlayer owner) {
        return owner.handler;
    }

    static Runnable getFadeInTask(FeedPreviewPlayer owner) {
        return owner.fadeInTask;
    }

    @Nullable
    static MediaPlayer getPlayer(FeedPreviewPlayer owner) {
        return owner.player;
    }

    static float getVolume(FeedPreviewPlayer owner) {
        return owner.volume;
    }

    static void setVolume(FeedPreviewPlayer owner, float volume) {
        owner.volume = volume;
    }

    /**
     * Fades the preview out to silence over about a second, then stops it and tells the callback
     * (when there is one).
     */
    public final void fadeOut(@Nullable FadeOutCallback callback) {
        handler.removeCallbacks(fadeInTask);
        handler.removeCallbacks(fadeOutTask);
        fadeOutTask.callback = callback;
        handler.post(fadeOutTask);
    }

    static Runnable getFadeOutTask(FeedPreviewPlayer owner) {
        return owner.fadeOutTask;
    }

    static void onFadeOutFinished(FeedPreviewPlayer owner, @Nullable FadeOutCallback callback) {
        owner.stop();
        if (callback != null) {
            callback.onFadeOutFinished();
        }
    }

    /**
     * Restarts the fade from silence.
     */
    static void startFadeIn(FeedPreviewPlayer owner) {
        owner.volume = 0.0f;
        owner.handler.removeCallbacks(owner.fadeInTask);
        owner.handler.post(owner.fadeInTask);
    }

    /**
     * What the user did on the feed list.
     */
    static final class State {
        /** The user has touched the list. */
        boolean userTouched;
    }

    /**
     * Hears when the user lifts the finger from the feed list.
     */
    public interface TouchHandler {
        void onTouchReleased();
    }
}
