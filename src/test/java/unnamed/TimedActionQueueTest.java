/*
 * Fills a TimedActionQueue with three actions under two keys, ages one past its timeout, and
 * checks which actions performForKey runs and how often.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Q6: queued actions run for their key until they expire; expired ones are dropped. */
@RunWith(RobolectricTestRunner.class)
public class TimedActionQueueTest {

    @Test
    public void runsLiveActionsForTheKeyAndDropsExpiredOnes() {
        final List<String> ran = new ArrayList<>();
        TimedActionQueue queue = new TimedActionQueue();
        TimedActionQueue.TimedAction fresh = action("play", "fresh", ran);
        TimedActionQueue.TimedAction stale = action("play", "stale", ran);
        TimedActionQueue.TimedAction other = action("stop", "other", ran);
        queue.enqueue(fresh);
        queue.enqueue(stale);
        queue.enqueue(other);
        // Moving the timestamp back by one full timeout makes this action count as expired.
        stale.timestamp -= stale.timeoutMillis;

        queue.performForKey("play");
        // The second call runs nothing: fresh ran only once and stale never ran, so ran holds a
        // single entry.
        queue.performForKey("play");
        assertEquals(1, ran.size());
        assertEquals("fresh", ran.get(0));

        queue.performForKey("stop");
        assertEquals("other", ran.get(1));
    }

    private static TimedActionQueue.TimedAction action(String key, final String name, final List<String> ran) {
        // Each action appends its name to the shared list when executed, which records the run
        // order.
        return new TimedActionQueue.TimedAction(key) {
            @Override
            public void execute() {
                ran.add(name);
            }
        };
    }
}
