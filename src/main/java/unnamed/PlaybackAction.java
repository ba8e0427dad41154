/*
 * Shows an options message with the check's label when its check is active. The message is wired
 * to a refresh action and to a resume callback that later posts the given done task on the
 * scheduler.
 */
package unnamed;

import android.support.annotation.NonNull;

final class PlaybackAction implements ActionHandler {
    final PlaybackController outer;
    private final Labeled check;
    private final PlayerContract.PlayerView view;
    private final Scheduler scheduler;
    private final Runnable onDone;

    PlaybackAction(@NonNull PlaybackController outer, @NonNull Labeled statusCheck, @NonNull PlayerContract.PlayerView view, @NonNull Scheduler scheduler, @NonNull Runnable onDone) {
        this.outer = outer;
        this.check = statusCheck;
        this.view = view;
        this.scheduler = scheduler;
        this.onDone = onDone;
    }

    @Override
    public final void execute() {
        // When the check is inactive, the view is left untouched.
        if (this.check.isActive()) {
            this.view.showOptions(this.check.getLabel(), new RefreshAction(outer), new ResumeCallback(outer, this.scheduler, this.onDone));
        }
    }
}
