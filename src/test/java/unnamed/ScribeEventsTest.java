package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.twitter.sdk.android.core.internal.scribe.ScribeFilesSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The social-login SDK's analytics events: written to files, then sent at the scheduled
 * roll-over or at once, as the send policy says; what the service did not take waits.
 */
@RunWith(RobolectricTestRunner.class)
public class ScribeEventsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @After
    public void stop() {
        executor.shutdownNow();
    }

    static final class Named extends ScribeEvent {
        final String name;

        Named(String name) {
            this.name = name;
        }
    }

    /** Takes a batch when it accepts; keeps the lines of each batch it was given. */
    static final class Service extends ScribeFilesSender {
        final List<List<String>> batches = Collections.synchronizedList(new ArrayList<List<String>>());
        volatile boolean accept = true;

        @Override
        public boolean send(List<File> files) {
            List<String> lines = new ArrayList<>();
            for (File file : files) {
                try {
                    lines.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
            batches.add(lines);
            return accept;
        }
    }

    private ScribeSenderFactory handler(String folder, int interval, SendPolicy policy, Service service) {
        ScribeFilesManager files = new ScribeFilesManager(new File(context.getCacheDir(), folder),
                new ScribeEventSerializer(new Gson()));
        ScribeEventQueue queue = new ScribeEventQueue(context, executor, files, new ScribeConfig(interval), service);
        return new ScribeSenderFactory(context, queue, policy, executor);
    }

    /** What the executor has done so far is done. */
    private void settle() throws Exception {
        executor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }).get(5, TimeUnit.SECONDS);
    }

    /** The files waiting to be sent. */
    private int waiting(String folder) {
        return new ScribeFilesManager(new File(context.getCacheDir(), folder), null).getBatchOfFilesToSend().size();
    }

    @Test
    public void eventsAreSentAsThePolicySays() throws Exception {
        Service scheduled = new Service();
        ScribeSenderFactory handler = handler("scheduled", 2, SendPolicy.SCHEDULED, scheduled);
        handler.recordEvent(new Named("login"));
        handler.recordEvent(new Named("share"));
        settle();
        assertEquals(0, scheduled.batches.size());
        // at the next roll-over both go in one batch, and their file is gone
        long end = System.currentTimeMillis() + 5000;
        while (scheduled.batches.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        settle();
        assertEquals(Arrays.asList("{\"name\":\"login\"}", "{\"name\":\"share\"}"), scheduled.batches.get(0));
        assertEquals(0, waiting("scheduled"));

        Service immediate = new Service();
        immediate.accept = false;
        handler = handler("immediate", 3600, SendPolicy.IMMEDIATE, immediate);
        handler.recordEvent(new Named("follow"));
        settle();
        // sent at once; the service refused it, so it waits and goes again with the next event
        assertEquals(Collections.singletonList(Collections.singletonList("{\"name\":\"follow\"}")), immediate.batches);
        assertEquals(1, waiting("immediate"));
        immediate.accept = true;
        handler.recordEvent(new Named("like"));
        settle();
        assertEquals(Arrays.asList("{\"name\":\"follow\"}", "{\"name\":\"like\"}"), immediate.batches.get(1));
        assertEquals(0, waiting("immediate"));
    }
}
