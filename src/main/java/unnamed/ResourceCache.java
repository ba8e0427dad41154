package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import deezer.android.app.DZMidlet;

/**
 * The server answers kept on disk (the app's cache folder, "responses"), one file per request
 * key, so that the secondary queue can answer a request again without the network. A stream
 * handed out by {@link #getStream} is registered in {@link #store} until it is released.
 */
public final class ResourceCache {
    private static ResourceCache instance;

    public final ResourceStore store = new ResourceStore();
    public final Clock clock = new Clock();
    private final File folder;

    private ResourceCache(File folder) {
        this.folder = folder;
    }

    public static synchronized ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache(new File(DZMidlet.instance.getCacheDir(), "responses"));
        }
        return instance;
    }

    /** The entry kept for the key, or null when there is none. */
    public synchronized CacheEntry get(int command, String key) {
        File file = fileFor(key);
        return file.isFile() ? new CacheEntry(command, key, file.lastModified()) : null;
    }

    /** Opens the kept answer for reading, or returns null when there is none. */
    public synchronized InputStream getStream(String key) {
        File file = fileFor(key);
        try {
            InputStream stream = new FileInputStream(file);
            CachedResource resource = new CachedResource(key);
            store.resources.put(stream, resource);
            return stream;
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps an answer; an entry that is being read is left as it is. */
    public synchronized void put(int command, String key, byte[] data) {
        if (store.isInUse(key)) {
            return;
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log2.warn();
            return;
        }
        File file = fileFor(key);
        File temp = new File(folder, file.getName() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(temp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            Log2.warn();
            temp.delete();
        }
    }

    /** Forgets every answer that is not being read. */
    public synchronized void clear() {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!store.isInUseFile(file.getName())) {
                file.delete();
            }
        }
    }

    private File fileFor(String key) {
        return new File(folder, nameFor(key));
    }

    static String nameFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The time that entries are dated by. */
    public static final class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
