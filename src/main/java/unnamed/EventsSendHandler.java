package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Takes events and has the strategy write them down on the handler's executor, off the caller's
 * thread. The send policy says whether each event is sent at once or waits for the strategy's
 * next scheduled send. (The context is the app's; the strategy keeps what it needs of it.)
 */
abstract class EventsSendHandler<T> {
    protected final EventsSendStrategy<T> strategy;
    protected final SendPolicy sendPolicy;
    protected final ScheduledExecutorService executor;

    EventsSendHandler(Context context, EventsSendStrategy<T> strategy, SendPolicy sendPolicy,
                      ScheduledExecutorService executor) {
        this.strategy = strategy;
        this.sendPolicy = sendPolicy;
        this.executor = executor;
    }

    public final void recordEvent(final T event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    strategy.recordEvent(event);
                } catch (IOException e) {
                    Log2.w();
                    return;
                }
                if (sendPolicy == SendPolicy.IMMEDIATE) {
                    strategy.sendEvents();
                }
            }
        });
    }
}
