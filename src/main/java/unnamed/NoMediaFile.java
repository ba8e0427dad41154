package unnamed;

import java.io.File;
import java.io.InputStream;

/**
 * A file of the app's storage root, named relative to a folder given later (setDirectory or
 * setFolder). The storage root holds a ".nomedia" file made with it, so that media scanners leave
 * the cached files alone.
 */
public final class NoMediaFile extends FileUtils2 {
    public static final String SEPARATOR = FileUtils2.SEPARATOR;

    /** The name relative to the folder. */
    public final String fileName;
    /** False while the file is open for reading. */
    public boolean writeMode = true;
    private String directory;

    public NoMediaFile(String fileName) {
        super(fileName);
        this.fileName = fileName;
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    /** Names the folder; the file itself is made by create or by writing. */
    public final void setDirectory(String directory) {
        this.directory = directory;
        this.file = new File(directory, fileName);
        this.filePath = file.getAbsolutePath();
    }

    /** The same as {@link #setDirectory}. */
    public final void setFolder(String folder) {
        setDirectory(folder);
    }

    /** Makes the file (empty) and the folders it needs, if missing. */
    public final void create() {
        createFile(directory);
    }

    /** Starts writing a new content: what the file held before is dropped. */
    public final void initWriting() {
        writeMode = true;
        if (file != null && file.exists()) {
            file.delete();
        }
        createFile(directory);
        openForWriting();
    }

    public final boolean write(byte[] bytes, int length) {
        return writeBytes(bytes, length);
    }

    public final void close() {
        closeStreams();
    }

    public final InputStream openInputStream() {
        return getInputStream();
    }

    @Override
    public final String toString() {
        return String.valueOf(filePath);
    }
}
