/*
 * Groups the contracts between the player's controllers and its view. PlayerView holds display
 * setters and commands, and the small interfaces are callbacks for actions, scene changes, page
 * listeners, seeking and track changes. Runnables and actions in this package drive the view
 * through it, for example to show options with a refresh and an action callback, or to move to the
 * next item.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import java.util.List;

public interface PlayerContract {
    /**
     * Callback for an action offered in an options message; ResumeCallback is one, clearing the
     * pending action and scheduling resume work.
     */
    interface ActionCallback {
        void onAction();

        /** The message that offers the action is on screen. */
        default void onShown() {
        }
    }

    /**
     * Hears the scene that the player's view shows now (see SceneChanger).
     */
    interface SceneChangeListener {
        void onSceneChanged(int scene);
    }

    /**
     * Supplies the ViewPager page listener that a view should register.
     */
    interface PageListenerProvider {
        ViewPager.OnPageChangeListener getPageListener();
    }

    /**
     * Everything the player screen exposes to its controllers: display setters, playback and
     * navigation commands, and queue and player state exchanged as deep links.
     */
    interface PlayerView {
        void addPageListener(@NonNull ViewPager.OnPageChangeListener onPageChangeListener);

        void addTrack(@NonNull Track track);

        void animateIn();

        void dismiss();

        void expand();

        void hide();

        /**
         * ConditionalRunnable reads this and only re-enables skipping while it is false.
         */
        boolean isExpanded();

        @NonNull
        DeepLink getPlayerState();

        void onPlayClick();

        void onSkip();

        void reset();

        void rewind();

        void setAlbum(@NonNull String albumName);

        void setArtist(@NonNull CharSequence artistName);

        void setBufferedPosition(int position);

        void setBuffering(boolean isBuffering);

        void setClickable(boolean clickable);

        void setCurrentTrack(@NonNull Track track);

        void setDuration(int duration);

        void setEnabled(boolean enabled);

        void setExpanded(boolean expanded);

        void setFavorite(boolean isFavorite);

        void setLoading(boolean isLoading);

        void setMaxProgress(int maxProgress);

        void setMetadata(@NonNull String string, @NonNull String string2, @NonNull String string3);

        void setMetadataDetails(String str, String str2, String str3, String str4);

        void setMuted(boolean muted);

        void setPage(int position);

        void setPageAnimated(int position, boolean animated);

        void setPlayerState(@NonNull DeepLink deepLink);

        void setPlaying(boolean isPlaying);

        void setProgress(long trackTimeElapsed, long totalTrackTime);

        void setQueue(List<? extends PlayerItem> queue);

        void setQueueState(@NonNull DeepLink deepLink);

        void setRepeat(boolean repeatEnabled);

        /**
         * SetFlagRunnable sets this to true.
         */
        void setRepeatEnabled(boolean enabled);

        void setRepeatListener(@NonNull ItemActionListener itemActionListener);

        void setRepeatMode(int repeatMode);

        void setSeekEnabled(boolean enabled);

        void setSeekListener(SeekListener seekListener);

        void setSelected(boolean isSelected);

        void setShuffle(boolean isShuffled);

        /**
         * ConditionalRunnable sets this to true while playback runs and the view is collapsed.
         */
        void setSkipEnabled(boolean enabled);

        void setSpeed(float speed);

        void setSubtitle(String subtitleText);

        void setTimeLeft(int timeLeft);

        void setTitle(@NonNull CharSequence title);

        void setTrackInfo(CharSequence metadataString, CharSequence caption, CharSequence timeLeftString, CharSequence playTypeText);

        void setUpdateListener(@NonNull UpdateListener updateListener);

        void setVisible(boolean isVisible);

        void setVolume(int level);

        void showAd(@NonNull Episode episodeData, @NonNull AdInfo adInfo);

        void showControls();

        void showItem(PlayerItem playerItem, int adapterIndex, int currentIndex);

        /**
         * Called by FinishRunnable to move to the next item.
         */
        void showNext();

        /**
         * PlaybackAction passes its check's label, a RefreshAction that hides the view and
         * replays, and a ResumeCallback.
         */
        void showOptions(String infoText, Refresher refresher, ActionCallback callback);

        void showPrevious();

        void showQueue();

        void startAnimation();

        void stopAnimation();

        void collapse();

        void hideQueue();

        void hideProgress();

        @NonNull
        CardAdapter.PositionChangeListener getPositionChangeListener();

        void showProgress();

        void refresh();

        void clear();
    }

    /**
     * Gets the progress position sought to.
     */
    interface SeekListener {
        void onSeek(int progress);
    }

    /**
     * Gets the player item that became current.
     */
    interface TrackListener {
        void onTrackChanged(@NonNull PlayerItem item);
    }
}
