/*
 * Queues cache and precache jobs for URLs, then runs them together. runAll hands a snapshot of the
 * queue to a fixed pool of ten threads. It waits for the jobs there and posts the completion
 * callback through a Handler. Cache jobs go to CacheStorage. Precache jobs ask the proxy server
 * from ProxyProvider to fetch a URL, retrying with growing delays, and shut the server down if
 * every attempt fails. getProxyUrl uses the same provider to rewrite URLs so that they go through
 * the proxy.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CacheDownloader
{
    private static final String TAG = CacheDownloader.class.getSimpleName();
    private final CacheStorage cacheStorage;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs
     * this object, and that thread is where onComplete runs.
     */
    private final Handler handler = new Handler();
    private final ExecutorService executor = Executors.newFixedThreadPool(10);
    private final ProxyProvider proxyProvider;
    /**
     * Collects tasks until the next runAll. runAll copies and then clears the list, so tasks added
     * after that call wait for the following batch.
     */
    private final List<Callable<Boolean>> pendingTasks;

    public CacheDownloader(Context context)
    {
        cacheStorage = CacheStorage.create(context);
        proxyProvider = ProxyProvider.create(context);
        pendingTasks = new ArrayList();
    }

    /**
     * The coordinating runnable takes one of the ten pool threads while it waits, so with one
     * batch running, at most nine tasks run at once.
     */
    public final void runAll(final DownloadCallback callback)
    {
        final ArrayList tasks = new ArrayList(pendingTasks);
        executor.submit(new Runnable()
        {
            public final void run()
            {
                List list = new ArrayList(tasks.size());
                Iterator iterator = tasks.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Callable callable = (Callable)iterator.next();
                    list.add(executor.submit(callable));
                } while (true);
                try
                {
                    Future future;
                    // Waits on each future in turn. The first exception leaves the loop, so later
                    // futures are not waited on, but the callback is still posted.
                    for (Iterator iterator1 = list.iterator(); iterator1.hasNext(); future.get())
                    {
                        future = (Future)iterator1.next();
                    }

                } catch (InterruptedException | ExecutionException interruptedexception)
                {
                    Log.e(TAG, "Exception while executing cache downloads.", interruptedexception);
                }
                handler.post(new Runnable() {
                    @Override
                    public final void run()
                    {
                        callback.onComplete();
                    }
                });
            }
        });
        pendingTasks.clear();
    }

    public final void addCacheUrl(String s)
    {
        pendingTasks.add(new CacheTask(s));
    }

    public final void addPrecacheUrl(String s)
    {
        pendingTasks.add(new PrecacheTask(s));
    }

    /**
     * Returns null when there is no proxy server, the unchanged URL when the server has not been
     * pinged, and a proxied URL otherwise.
     */
    public final String getProxyUrl(String s)
    {
        ProxyServer proxyserver = proxyProvider.getProxyServer();
        if (proxyserver != null)
        {
            if (!proxyserver.pinged)
            {
                Log.e("ProxyCache", "Proxy server isn't pinged. Caching doesn't work.");
            }
            if (proxyserver.pinged)
            {
                return proxyserver.toProxyUrl(s);
            }
            return s;
        }
        return null;
    }

    final class CacheTask
            implements Callable
    {
        private final String url;

        public CacheTask(String s)
        {
            url = s;
        }

        /**
         * Always reports true, whatever cacheStorage.cache does.
         */
        @Override
        public final Object call()
        {
            cacheStorage.cache(url);
            return Boolean.valueOf(true);
        }
    }

    final class PrecacheTask
            implements Callable
    {
        private final String url;

        public PrecacheTask(String s)
        {
            url = s;
        }

        @Override
        public final Object call()
        {
            ProxyProvider proxyprovider = proxyProvider;
            ProxyServer proxyserver = proxyprovider.getProxyServer();
            if (proxyserver != null)
            {
                byte byte0 = 3;
                int i = 0;
                int j = 300;
                // There are at most three attempts, with delays doubling from 300 ms. A failure on
                // attempt 0 sleeps 300 ms, on attempt 1 sleeps 600 ms, and on attempt 2 sleeps
                // 1200 ms. After that, i reaches 3 and the loop ends. An exception skips the sleep
                // but still doubles j.
                do
                {
                    if (i >= byte0)
                    {
                        break;
                    }

                    try
                    {
                        if (((Boolean) proxyserver.executor.submit(proxyserver.new UrlTask(url)).get()).booleanValue())
                        {
                            break;
                        }
                        SystemClock.sleep(j);

                    } catch (InterruptedException | ExecutionException interruptedexception)
                    {
                        Log.e("ProxyCache", (new StringBuilder()).append("Error precaching url [attempt: ").append(i).append(", url: ").append(url).append("]. ").toString(), interruptedexception);
                    }
                    j *= 2;
                    i++;
                } while (true);
                // i equals three only when no attempt returned true, because a success breaks out
                // of the loop with i still below three.
                if (i == byte0)
                {
                    Log.e("ProxyCache", (new StringBuilder()).append("Shutdown server... Error precaching url [attempts: ").append(i).append(", url: ").append(url).append("].").toString());
                    proxyserver.shutdown();
                }
            }
            return Boolean.valueOf(true);
        }
    }
}
