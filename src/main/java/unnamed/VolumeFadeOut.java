/*
 * Lowers a FeedPreviewPlayer's volume by 0.1 on each run, every 100 ms. Once it reaches zero, it
 * passes the stored callback to onFadeOutFinished.
 */
package unnamed;

final class VolumeFadeOut implements Runnable {
    FadeOutCallback callback;
    final FeedPreviewPlayer owner;

    VolumeFadeOut(FeedPreviewPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(FeedPreviewPlayer.getPlayer(this.owner) == null) {
            // With no player the volume is set straight to zero; nothing is rescheduled and the
            // callback is not passed on.
            FeedPreviewPlayer.setVolume(this.owner, 0.0F);
        } else {
            FeedPreviewPlayer.setVolume(this.owner, FeedPreviewPlayer.getVolume(this.owner) - 0.1F);
            // Starting from 1.0, about ten steps bring the volume to zero or below, and that step
            // ends the fade.
            if(FeedPreviewPlayer.getVolume(this.owner) > 0.0F) {
                FeedPreviewPlayer.getHandler(this.owner).postDelayed(FeedPreviewPlayer.getFadeOutTask(this.owner), 100L);
            } else {
                FeedPreviewPlayer.onFadeOutFinished(this.owner, this.callback);
            }

            // The player is looked up again because onFadeOutFinished runs in between.
            if(FeedPreviewPlayer.getPlayer(this.owner) != null) {
                FeedPreviewPlayer.getPlayer(this.owner).setVolume(FeedPreviewPlayer.getVolume(this.owner), FeedPreviewPlayer.getVolume(this.owner));
            }

        }
    }
}
