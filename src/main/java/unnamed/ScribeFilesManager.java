package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The files that analytics ("scribe") events wait in until they are sent. Events are appended to
 * the current file, one line each; a roll-over closes that file and it joins the files waiting to
 * be sent, oldest first. When more than {@link #MAX_FILES} wait (the service stays out of reach),
 * the oldest are dropped.
 */
final class ScribeFilesManager {
    static final int MAX_FILES = 100;
    private static final String CURRENT = "current.log";
    private static final String ROLLED_PREFIX = "events_";

    private final File folder;
    private final EventBytesTransform transform;
    /** Names the rolled files in the order they were rolled. */
    private long sequence = System.currentTimeMillis();

    ScribeFilesManager(File folder, EventBytesTransform transform) {
        this.folder = folder;
        this.transform = transform;
    }

    void writeEvent(Object event) throws IOException {
        byte[] bytes = transform.serialize(event);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Can't make " + folder);
        }
        FileOutputStream out = new FileOutputStream(new File(folder, CURRENT), true);
        try {
            out.write(bytes);
            out.write('\n');
        } finally {
            out.close();
        }
    }

    /**
     * Closes the current file, if it holds any event, and puts it with the files waiting to be
     * sent; true when it did.
     */
    boolean rollFileOver() throws IOException {
        File current = new File(folder, CURRENT);
        if (current.length() == 0) {
            return false;
        }
        File rolled = new File(folder, ROLLED_PREFIX + (sequence++) + ".log");
        if (!current.renameTo(rolled)) {
            throw new IOException("Can't roll " + current + " over");
        }
        List<File> waiting = getBatchOfFilesToSend();
        for (int i = 0; i < waiting.size() - MAX_FILES; i++) {
            waiting.get(i).delete();
        }
        return true;
    }

    /**
     * The files waiting to be sent, oldest first.
     */
    List<File> getBatchOfFilesToSend() {
        File[] files = folder.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> waiting = new ArrayList<>();
        for (File file : files) {
            if (file.getName().startsWith(ROLLED_PREFIX)) {
                waiting.add(file);
            }
        }
        Collections.sort(waiting);
        return waiting;
    }

    void deleteSentFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
