/*
 * Stops any running animation on the tracker's progress bar and sets the bar straight to 100.
 */
package unnamed;

public final class ProgressReset implements Runnable {
    final ProgressTracker outer;

    public ProgressReset(ProgressTracker progressTracker) {
        outer = progressTracker;
    }

    @Override
    public final void run() {
        ProgressTracker.progressBarOf(outer).clearAnimation();
        ProgressTracker.progressBarOf(outer).setProgress(100);
    }
}
