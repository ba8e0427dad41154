/*
 * When a preview is prepared, it is muted and the owner's fade-in is started before playback
 * begins, so the sound ramps up from silence.
 */
package unnamed;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final FeedPreviewPlayer owner;

    PreparedListener(FeedPreviewPlayer owner) {
        this.owner = owner;
    }

    public final void onPrepared(MediaPlayer player) {
        FeedPreviewPlayer.getTag();
        Log2.debug();
        player.setVolume(0.0F, 0.0F);
        FeedPreviewPlayer.startFadeIn(this.owner);
        player.start();
    }
}
