package unnamed;

import android.support.annotation.NonNull;

public final class ThrottledTaskController extends NoOpLifecycleListener {

  /**
   * The default -1 disables scheduling until a positive delay is set.
   */
  public long maxDelay = -1;
  @NonNull private final Clock clock;
  @NonNull private final PausableTask delayedTask;
  /**
   * With no recordStart, elapsed is now + 1 and the delay is usually 0, so schedule posts the task
   * at once.
   */
  private long startTime = -1;

  public ThrottledTaskController(@NonNull BaseFragment userInterface, @NonNull Clock clock,
      @NonNull PausableTask task) {
    this.delayedTask = task;
    this.clock = clock;
    userInterface.addListener(this);
  }

  @Override public void onStart() {
    schedule();
  }

  @Override public void onDetach(@NonNull final BaseFragment fragment) {
    fragment.removeListener(this);
  }

  @Override public void onStop() {
    cancelScheduled();
  }

  /**
   * Posts the task once the rest of {@link #maxDelay} since {@link #recordStart()} has passed.
   * If {@link #maxDelay} is zero or smaller, nothing is posted.
   */
  public void schedule() {
    // Any earlier post is removed first, so at most one run is queued.
    cancelScheduled();
    if (maxDelay <= 0) {
      return;
    }

    long elapsed = clock.now() - startTime;
    // A clock that goes back before startTime gives a negative elapsed time, and then nothing is
    // posted.
    if (elapsed < 0) {
      return;
    }

    // Example: maxDelay 1000 and elapsed 300 give a delay of 700; elapsed 1200 gives 0, so the
    // task is posted at once.
    long delay = Math.min(maxDelay, Math.max(0, maxDelay - elapsed));
    if (delay <= 0) {
      delayedTask.cancelled = false;
      delayedTask.handler.post(delayedTask.task);
      return;
    }

    delayedTask.cancelled = false;
    delayedTask.handler.postDelayed(delayedTask.task, delay);
  }

  private void cancelScheduled() {
    delayedTask.cancelled = true;
    delayedTask.handler.removeCallbacks(delayedTask.task);
  }

  /**
   * Marks the start of an event.
   * {@link #schedule() Scheduling} will take this mark into account to calculate the delay.
   */
  public void recordStart() {
    startTime = clock.now();
  }
}
