/*
 * Names each new thread with a fixed prefix and a running number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadCounter = new AtomicInteger(0);
    private String prefix;

    public NamedThreadFactory(String s)
    {
        prefix = s;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        // incrementAndGet starts at 1 and stays unique across concurrent calls: prefix io gives io
        // #1, then io #2.
        return new Thread(runnable, (new StringBuilder()).append(prefix).append(" #").append(threadCounter.incrementAndGet()).toString());
    }
}
