/*
 * Worker thread that runs network requests from a queue ordered by priority number. enqueue
 * inserts each request before the first entry with a higher number, or replaces an equal-priority
 * entry, and then wakes the worker. run takes the head request and either prepares it directly,
 * serves it from the resource cache, or hands it to the network. It removes the request when done
 * and aborts it after three failed passes. The queues are static, so all dispatchers of one type
 * share a single queue.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class RequestDispatcher extends Thread
{

    /**
     * Shared by every dispatcher built with TYPE_PRIMARY; secondaryQueue is shared by all others.
     */
    public static Vector primaryQueue = new Vector();
    public static Vector secondaryQueue = new Vector();
    public static byte TYPE_PRIMARY = 0;
    public static byte TYPE_SECONDARY = 1;
    public Vector queue;
    /**
     * queueLock guards changes to the queue; waitLock is what an idle run loop waits on and what
     * notifyWaiter signals.
     */
    private final Object queueLock = new Object();
    private final Object waitLock = new Object();
    private boolean waiting;
    private boolean running;
    private byte type;


    /**
     * Any type other than TYPE_PRIMARY selects the secondary queue.
     */
    public RequestDispatcher(byte requestType)
    {
        waiting = false;
        running = true;
        type = 0;
        type = requestType;
        if(type == TYPE_PRIMARY)
        {
            queue = primaryQueue;
            return;
        } else
        {
            queue = secondaryQueue;
            return;
        }
    }

    /**
     * Does nothing unless the worker is parked, so a call made while run is busy is a no-op; run
     * rechecks the queue before it waits again.
     */
    private void notifyWaiter()
    {
        if(waiting)
            synchronized(waitLock)
            {
                waiting = false;
                waitLock.notify();
            }
    }

    /**
     * Requests queued on a secondary dispatcher start with onlineConnection false, so run gives
     * them the cache branch when they have a key and forceConnection set.
     */
    public final void enqueue(int commandId, NetworkRequest networkrequest)
    {
        boolean online;
        boolean override;
        if(TYPE_PRIMARY == type)
            online = true;
        else
            online = false;
        networkrequest.onlineConnection = online;
        // the low 7 bits carry the priority, bit 0x80 asks to replace a queued request of the same priority
        int priority = commandId & 0x7f;
        // For example, commandId 0x83 gives priority 3 with override set, and 0x05 gives priority
        // 5 without it.
        if((commandId & 0x80) > 0)
            override = true;
        else
            override = false;
        (new StringBuilder("commandID= ")).append(commandId).append(" priority=").append(priority).append(" override=").append(override);
        Log2.debug();
        networkrequest.priority = priority;
        networkrequest.override = override;
        synchronized(queueLock)
        {
            int size = queue.size();
            // Keeps the queue sorted by ascending priority number. For example, with queued
            // priorities 1, 3, 5, a new 3 with no override and a different url passes 1 and 3 and
            // is inserted before 5, after the existing 3.
            for(int index = 0; index < size; index++)
            {
                NetworkRequest queuedrequest = (NetworkRequest)queue.elementAt(index);
                if(queuedrequest.priority == priority)
                {
                    // A queued non-blocking request with the same url counts as a duplicate and is
                    // replaced even without the override bit.
                    if(!queuedrequest.isBlocking() && queuedrequest.url != null && queuedrequest.url.equals(networkrequest.url))
                        override = true;
                    // The queued request is flagged overridden, and the new one takes its slot and
                    // position.
                    if(override)
                    {
                        (new StringBuilder("Override : ")).append(index).append(" / ").append(queue.size() - 1);
                        Log2.debug();
                        ((NetworkRequest)queue.elementAt(index)).overridden = true;
                        queue.setElementAt(networkrequest, index);
                        notifyWaiter();
                        return;
                    }
                } else
                if(queuedrequest.priority > priority)
                {
                    (new StringBuilder("Add : ")).append(index).append(" / ").append(queue.size() - 1);
                    Log2.debug();
                    queue.insertElementAt(networkrequest, index);
                    notifyWaiter();
                    return;
                }
            }
            // Reached when no entry had a higher number, so the request goes to the tail.
            queue.addElement(networkrequest);
        }
        (new StringBuilder("Add : ")).append(queue.size() - 1).append(" / ").append(queue.size() - 1);
        Log2.debug();
        if(queue.size() > 0)
        {
            NetworkRequest firstrequest = (NetworkRequest)queue.elementAt(0);
            (new StringBuilder("Request 0 : priority : ")).append(firstrequest.priority).append(" url : ").append(firstrequest.url);
            Log2.debug();
        }
        notifyWaiter();
    }

    /**
     * Loops while running, always working on the head of the queue and leaving it there until it
     * is done or removed.
     */
    public final void run()
    {
        while(running)
        {
            if(queue.size() > 0)
            {
                NetworkRequest networkrequest = (NetworkRequest)queue.elementAt(0);
                // A head request that has already failed three passes is reported aborted, cleaned
                // up and removed without another attempt.
                if(networkrequest.retries >= 3)
                {
                    ConnectionManager.onAborted(networkrequest);
                    ConnectionManager.cleanup(networkrequest);
                    (new StringBuilder("onRequestAborded: ")).append(networkrequest.command);
                    Log2.debug();
                    synchronized(queueLock)
                    {
                        queue.removeElement(networkrequest);
                        Log2.debug();
                    }
                    continue;
                }
                (new StringBuilder("Do Request : ")).append(networkrequest.command);
                Log2.debug();
                if(networkrequest.isBlocking())
                    ActivityLauncher.pause();
                boolean done;
                // A request without a url needs no transfer: ConnectionManager.prepare handles it,
                // and it counts as done.
                if(networkrequest.url == null)
                {
                    ConnectionManager.prepare(networkrequest);
                    done = true;
                } else
                {
                    // For commands 65673 and 262156, a pending check is kept only while the cache
                    // has no entry for the key; a cached entry clears it.
                    if(networkrequest.needsCheck && networkrequest.command == 65673)
                    {
                        if(ResourceCache.getInstance().get(65673, networkrequest.key) == null)
                            networkrequest.needsCheck = true;
                        else
                            networkrequest.needsCheck = false;
                    }
                    if(networkrequest.needsCheck && networkrequest.command == 262156)
                    {
                        if(ResourceCache.getInstance().get(262156, networkrequest.key) == null)
                            networkrequest.needsCheck = true;
                        else
                            networkrequest.needsCheck = false;
                    }
                    boolean offline = AppComponents.get(networkrequest.component).isOffline();
                    // Commands 128, 129, 384 and 385 take the component's offline state as it is.
                    // Every other command is also treated as offline when NetworkPolicy refuses
                    // under the current network config and settings.
                    switch(networkrequest.command)
                    {
                    case 128:
                    case 129:
                    case 384:
                    case 385:
                        break;

                    default:
                        if(!offline && NetworkPolicy.isAllowed(ConnectionManager.getContext(), AppConfig.networkConfig, AppConfig.getInstance().settings))
                        {
                            offline = false;
                            break;
                        }
                        offline = true;
                        break;
                    }
                    (new StringBuilder("Do Request, onlineConnection : ")).append(networkrequest.onlineConnection).append(", m_forceConnection : ").append(networkrequest.forceConnection).append(", isOffline : ").append(offline);
                    Log2.debug();
                    // Online requests decide for themselves whether they are finished, given the
                    // offline flag.
                    if(networkrequest.onlineConnection)
                    {
                        done = networkrequest.isReady(offline);
                    } else
                    if(networkrequest.key != null && networkrequest.forceConnection)
                    {
                        // Cache branch: taken for a request that is not an online connection but
                        // has a key and forceConnection set.
                        ResourceCache resourcecache = ResourceCache.getInstance();
                        int command = networkrequest.command;
                        String key = networkrequest.key;
                        boolean expired;
                        CacheEntry cacheentry;
                        if(-1L > 0L && (cacheentry = resourcecache.get(command, key)) != null && cacheentry.lastModified - 1L < resourcecache.clock.now())
                            expired = true;
                        else
                            expired = false;
                        if(expired)
                        {
                            (new StringBuilder("Entry expired delete it : ")).append(networkrequest.key);
                            Log2.debug();
                            networkrequest.expired = true;
                        }
                        // When the cache holds an entry for the command and key, its stream
                        // becomes cachedStream.
                        if(ResourceCache.getInstance().get(networkrequest.command, networkrequest.key) != null)
                        {
                            ResourceCache resourcecache1 = ResourceCache.getInstance();
                            int j = networkrequest.command;
                            networkrequest.cachedStream = resourcecache1.getStream(networkrequest.key);
                        } else
                        {
                            networkrequest.cachedStream = null;
                        }
                        // With nothing cached, the request is not done. If offline, it gets result
                        // code 107 and retries is set to 3, so the next pass aborts it; if online,
                        // it is switched to an online connection for the next pass.
                        if(networkrequest.cachedStream == null)
                        {
                            if(offline)
                            {
                                networkrequest.resultCode = 107;
                                networkrequest.retries = 3;
                            } else
                            {
                                networkrequest.onlineConnection = true;
                            }
                            done = false;
                        } else
                        {
                            // A cached stream was found: the request gets result code 2 and is
                            // prepared with needsCheck cleared. If prepare fails, the request is
                            // switched to an online connection.
                            networkrequest.resultCode = 2;
                            boolean previousNeedsCheck = networkrequest.needsCheck;
                            networkrequest.needsCheck = false;
                            if(!ConnectionManager.prepare(networkrequest))
                                networkrequest.onlineConnection = true;
                            else
                                networkrequest.onlineConnection = false;
                            networkrequest.needsCheck = false;
                            ResourceCache resourcecache2 = ResourceCache.getInstance();
                            InputStream inputstream = networkrequest.cachedStream;
                            ResourceStore resourcestore = resourcecache2.store;
                            // release the cached stream and the resources registered for it
                            if(inputstream != null)
                            {
                                try
                                {
                                    // Resources are keyed by the stream, and a resource may key a
                                    // second one. Both are released and their entries removed
                                    // before the stream is closed, and a failure is only logged.
                                    CachedResource cachedresource = (CachedResource)resourcestore.resources.get(inputstream);
                                    if(cachedresource != null)
                                    {
                                        cachedresource.release();
                                        CachedResource linkedresource = (CachedResource)resourcestore.resources.get(cachedresource);
                                        if(linkedresource != null)
                                            linkedresource.release();
                                        resourcestore.resources.remove(cachedresource);
                                    }
                                    resourcestore.resources.remove(inputstream);
                                    inputstream.close();
                                }
                                catch(Exception exception)
                                {
                                    (new StringBuilder("releaseResource failed : ")).append(exception.toString());
                                    Log2.error();
                                }
                            }
                            // A cached request that still needs the network fails with code 107
                            // when offline. Otherwise the saved needsCheck is restored, and the
                            // request is done only if it stayed off the network.
                            if(networkrequest.onlineConnection && offline)
                            {
                                networkrequest.resultCode = 107;
                                done = false;
                            } else
                            {
                                networkrequest.needsCheck = previousNeedsCheck;
                                if(!networkrequest.onlineConnection)
                                    done = true;
                                else
                                    done = false;
                            }
                        }
                    } else
                    {
                        (new StringBuilder("**************************** WTF ???? ")).append(networkrequest.needsCheck).append(" - ").append(networkrequest.key).append(" - ").append(offline);
                        Log2.warn();
                        // A request that is neither an online connection nor eligible for the
                        // cache branch is not done on this pass.
                        done = false;
                    }
                }
                // Finished requests leave the queue, and only a primary dispatcher calls complete
                // on them.
                if(done)
                {
                    if(networkrequest.isBlocking())
                        ActivityLauncher.resume();
                    Log2.debug();
                    synchronized(queueLock)
                    {
                        queue.removeElement(networkrequest);
                    }
                    if(type == TYPE_PRIMARY)
                        networkrequest.complete();
                    continue;
                }
                ActivityLauncher.resume();
                // A secondary dispatcher does not retry in place: it removes the request, then
                // fails it with code 107 if its component is offline, or hands it back through
                // NetworkRequest.requeue.
                if(type == TYPE_SECONDARY)
                {
                    synchronized(queueLock)
                    {
                        queue.removeElement(networkrequest);
                    }
                    if(AppComponents.get(networkrequest.component).isOffline())
                    {
                        networkrequest.resultCode = 107;
                        ConnectionManager.fail(networkrequest);
                    } else
                    {
                        NetworkRequest.requeue(networkrequest.command, networkrequest);
                    }
                }
                Log2.debug();
                // On a primary dispatcher the failed request stays at the head, so after its third
                // failure the next pass takes the abort branch.
                networkrequest.retries++;
                notifyWaiter();
                continue;
            }
            // Parks only when the queue is empty and no wait is in progress; notifyWaiter ends the
            // wait, and a 50 ms pause follows before the next check.
            if(queue.size() <= 0 && !waiting)
            {
                synchronized(waitLock)
                {
                    try
                    {
                        waiting = true;
                        waitLock.wait();
                        waiting = false;
                        Thread.sleep(50L);
                    }
                    catch(InterruptedException interruptedexception)
                    {
                        // An interrupt also ends the wait and is followed by a 500 ms pause, or by
                        // a yield if that sleep fails.
                        waiting = false;
                        try
                        {
                            Thread.sleep(500L);
                        }
                        catch(Exception exception)
                        {
                            Thread.yield();
                        }
                    }
                }
            }
        }
    }

}
