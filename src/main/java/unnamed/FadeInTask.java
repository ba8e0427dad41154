/*
 * Raises a FeedPreviewPlayer's volume by 0.1 on each run, rescheduling itself every 100 ms until
 * the volume reaches 1.0.
 */
package unnamed;

final class FadeInTask implements Runnable {
    final FeedPreviewPlayer owner;

    FadeInTask(FeedPreviewPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(FeedPreviewPlayer.getVolume(this.owner) < 1.0F) {
            // The next step is scheduled before the current volume is applied and then raised;
            // starting at 0.0, steps apply 0.0, 0.1, and so on.
            FeedPreviewPlayer.getHandler(this.owner).postDelayed(FeedPreviewPlayer.getFadeInTask(this.owner), 100L);
            FeedPreviewPlayer.getPlayer(this.owner).setVolume(FeedPreviewPlayer.getVolume(this.owner), FeedPreviewPlayer.getVolume(this.owner));
            FeedPreviewPlayer.setVolume(this.owner, FeedPreviewPlayer.getVolume(this.owner) + 0.1F);
        } else {
            // Clamped to exactly 1.0, since repeated 0.1 float additions do not land on it
            // exactly.
            FeedPreviewPlayer.setVolume(this.owner, 1.0F);
            FeedPreviewPlayer.getPlayer(this.owner).setVolume(FeedPreviewPlayer.getVolume(this.owner), FeedPreviewPlayer.getVolume(this.owner));
        }

    }
}
