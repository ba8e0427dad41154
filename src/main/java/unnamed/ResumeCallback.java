/*
 * On action, resets the controller's pending action to the no-op handler and posts the done task
 * after the controller's resume delay.
 */
package unnamed;

final class ResumeCallback implements PlayerContract.ActionCallback {
    final PlaybackController outer;
    private final Runnable onDone;
    private final Scheduler scheduler;

    ResumeCallback(PlaybackController playbackController, Scheduler scheduler, Runnable onDone) {
        outer = playbackController;
        this.scheduler = scheduler;
        this.onDone = onDone;
    }

    @Override
    public final void onAction() {
        PlaybackController.setPendingAction(outer, ActionHandler.NO_OP);
        this.scheduler.postDelayed(this.onDone, Long.valueOf(PlaybackController.resumeDelay.getMillis()));
    }
}
