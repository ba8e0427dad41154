package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sends events on a schedule: at every roll-over the current events file is closed and the files
 * waiting are handed to the files sender; the ones it took are deleted, the others wait for the
 * next time. Nothing is sent while the device has no network. The roll-overs run on the executor
 * that the handler records events on, so the files are only ever touched from one thread.
 */
abstract class ScheduledEventsStrategy<T> implements EventsSendStrategy<T> {
    protected final Context context;
    protected final ScheduledExecutorService executor;
    protected final ScribeFilesManager filesManager;
    /** Seconds between two roll-overs, as the subclass sets it. */
    protected volatile int rolloverInterval;
    private ScheduledFuture<?> rollOver;

    ScheduledEventsStrategy(Context context, ScheduledExecutorService executor, ScribeFilesManager filesManager) {
        this.context = context;
        this.executor = executor;
        this.filesManager = filesManager;
    }

    public abstract EventFilesSender getFilesSender();

    /**
     * Rolls over and sends after the first delay, then every frequency (in seconds). Only one
     * schedule runs; a frequency of zero or less schedules none.
     */
    protected final synchronized void scheduleRollOver(long initialDelay, long frequency) {
        if (frequency <= 0 || rollOver != null) {
            return;
        }
        rollOver = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendEvents();
            }
        }, initialDelay, frequency, TimeUnit.SECONDS);
    }

    @Override
    public void recordEvent(T event) throws IOException {
        filesManager.writeEvent(event);
    }

    @Override
    public void sendEvents() {
        try {
            filesManager.rollFileOver();
        } catch (IOException e) {
            Log2.w();
        }
        List<File> batch = filesManager.getBatchOfFilesToSend();
        if (batch.isEmpty() || !isOnline()) {
            return;
        }
        if (getFilesSender().send(batch)) {
            filesManager.deleteSentFiles(batch);
        }
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
