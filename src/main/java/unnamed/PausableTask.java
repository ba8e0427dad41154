/*
 * Pairs a Handler with a wrapper that runs the task only while cancelled is false. cancelled
 * starts as true, so it must be cleared before posting.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;

public final class PausableTask {

  @NonNull final Handler handler;
  @NonNull final Runnable task;
  boolean cancelled = true;

  public PausableTask(@NonNull Handler handler, @NonNull final Runnable task) {
    this.handler = handler;
    this.task = new Runnable() {
      @Override public void run() {
        if (!cancelled) task.run();
      }
    };
  }
}
