/*
 * Send handler for scribe events that adds nothing of its own and passes context, strategy, policy
 * and executor to the base class.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

final class ScribeSenderFactory extends EventsSendHandler<ScribeEvent> {
  public ScribeSenderFactory(Context context, EventsSendStrategy<ScribeEvent> strategy,
                             SendPolicy sendPolicy, ScheduledExecutorService executorService) {
    super(context, strategy, sendPolicy, executorService);
  }
}
