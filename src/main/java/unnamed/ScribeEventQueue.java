/*
 * Scheduled send strategy for scribe events. It keeps the supplied sender cast to
 * EventFilesSender. At construction it takes the rollover interval from the config's send interval
 * and schedules rollovers starting at once.
 */
package unnamed;

import android.content.Context;

import com.twitter.sdk.android.core.internal.scribe.ScribeFilesSender;

import java.util.concurrent.ScheduledExecutorService;

final class ScribeEventQueue extends ScheduledEventsStrategy<ScribeEvent> {
  private final EventFilesSender filesSender;

  public ScribeEventQueue(Context context, ScheduledExecutorService executorService, ScribeFilesManager fileManager,
                          ScribeConfig sendStatus, ScribeFilesSender sender) {
    super(context, executorService, fileManager);
    // This cast throws ClassCastException when the sender is not an EventFilesSender.
    this.filesSender = (EventFilesSender) sender;
    rolloverInterval = sendStatus.sendInterval;
    scheduleRollOver(0L, rolloverInterval);
  }

  @Override
  public final EventFilesSender getFilesSender() {
    return filesSender;
  }
}
