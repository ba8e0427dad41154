/*
 * Manages one file whose name is relative to a directory. createFile resolves that name under a
 * given directory, makes any parent folders and an empty file, and sets file and filePath.
 * openForWriting then opens a random-access stream at offset 0, writeBytes writes through it and
 * counts the bytes, and closeOutput or closeStreams release the streams, so createFile must come
 * first. Static helpers check, create, rename, delete and list paths. Most failures are logged and
 * turned into false, 0 or null rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

public class FileUtils2 {

    public static final String SEPARATOR = File.separator;
    public boolean closed;
    public String filePath;
    public File file;
    public RandomAccessFile randomAccessFile;
    public boolean writeClosed;
    private String fileName;
    private FileInputStream inputStream;
    private RandomAccessFile outputStream;
    private int writeCount;
    /**
     * Shared by every instance and set in the static block at the end of the class; createFile
     * holds it, so only one instance at a time creates folders and files.
     */
    private static final Object STATIC_LOCK;
    private final Object instanceLock;
    public int bytesWritten;

    public FileUtils2(String fileName) {
        this.fileName = null;
        this.filePath = null;
        this.file = null;
        this.randomAccessFile = null;
        this.inputStream = null;
        this.outputStream = null;
        // writeClosed starts true and only openForWriting sets it to false.
        this.writeClosed = true;
        this.closed = true;
        this.bytesWritten = 0;
        this.writeCount = 0;
        this.instanceLock = new Object();
        this.fileName = fileName;
    }

    public static final boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static final void ensureDirectory(String directory) {
        final File directoryFile = new File(directory);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
    }

    /**
     * folder and the names are joined by plain concatenation, so folder must end with a separator.
     * true comes back whenever no exception is thrown, whether or not renameTo moved the file.
     */
    public static final boolean renameFile(String folder, String fileName, final String newFileName) {
        try {
            final File oldFile = new File(folder + fileName);
            final File newFile = new File(folder + newFileName);
            oldFile.renameTo(newFile);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns false for a null or missing path and on any exception. For an existing path it
     * returns true once the rename and delete calls have run, without checking their results.
     */
    public static boolean deleteFile(String fileLocation) {
        try {
            boolean deleted = false;
            if (fileLocation != null) {
                File fileToDelete = new File(fileLocation);
                File renamedFile;
                if (fileToDelete.exists()) {
                    // renamed first so that the path is free again right away
                    renamedFile = new File(fileToDelete.getAbsolutePath() + "_mv");
                    // Example: /data/a.bin is moved to /data/a.bin_mv, and that renamed file is
                    // the one deleted.
                    fileToDelete.renameTo(renamedFile);
                    renamedFile.delete();
                    deleted = true;
                }
                return deleted;
            }
            return false;
        } catch (Exception ex) {
            Log2.error();
        }
        return false;
    }

    /**
     * Depth first: each child's entries come before the child itself, and the given directory is
     * added last. A plain file, or an empty or unreadable directory, yields just its own path.
     * Example: d holding file f gives [d/f, d].
     */
    public static final Vector<String> listFilesRecursive(final String directory) {
        final File f = new File(directory);
        final Vector<String> result = new Vector<String>();
        final String[] list = f.list();
        if (list != null && list.length > 0) {
            for (int i = 0, nb = list.length; i < nb; ++i) {
                result.addAll(listFilesRecursive(directory + SEPARATOR + list[i]));
            }
            result.add(directory);
        }
        else {
            result.add(directory);
        }
        return result;
    }

    /**
     * 0 when no file has been set or on error. File.length also gives 0 for a file that does not
     * exist.
     */
    public final long getFileSize() {
        try {
            if (this.file == null) {
                return 0L;
            }
            return this.file.length();
        }
        catch (Exception ex) {
            return 0L;
        }
    }

    /**
     * Returns the absolute path, or null when dir is null or creation fails. Example: dir /x and
     * fileName a/b.bin create folder /x/a, and the file becomes /x/a/b.bin; an existing file is
     * kept as it is.
     */
    public final String createFile(String dir) {
        synchronized (FileUtils2.STATIC_LOCK) {
            if (dir != null) {
                try {
                    final File dirFile = new File(dir);
                    final int lastSlash = this.fileName.lastIndexOf(SEPARATOR);
                    if (lastSlash != -1) {
                        final File folder = new File(dirFile, this.fileName.substring(0, lastSlash));
                        folder.mkdirs();
                        this.file = new File(folder, this.fileName.substring(lastSlash + 1));
                    }
                    else {
                        this.file = new File(dirFile, this.fileName);
                    }
                    if (!this.file.exists()) {
                        new StringBuilder("Create File failed ").append(this.fileName);
                        Log2.debug();
                        this.file.createNewFile();
                    }
                    this.filePath = this.file.getAbsolutePath();
                    // dir is reused as the return value and now holds the resolved absolute path.
                    dir = this.filePath;
                }
                catch (Exception e) {
                    new StringBuilder("createFile error : ").append(this.fileName);
                    Log2.error();
                    dir = null;
                }
            }
            else {
                dir = null;
            }
            return dir;
        }
    }

    /**
     * Writes the first available bytes of buffer at the stream's current position. With no open
     * stream the write throws, is logged and returns false. bytesWritten grows only on success.
     */
    public final boolean writeBytes(final byte[] buffer, final int available) {
        try {
            this.outputStream.write(buffer, 0, available);
            this.bytesWritten += available;
            return true;
        }
        catch (Exception ex) {
            new StringBuilder("Error in write : ").append(this.filePath).append(" - ").append(this.outputStream).append(" - ").append(buffer);
            Log2.error();
            return false;
        }
    }

    /**
     * Closing errors are swallowed, and writeClosed becomes true in every case. If close throws,
     * outputStream keeps its old reference.
     */
    public final void closeOutput() {
        try {
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }
        }
        catch (Exception ex) {}
        this.writeClosed = true;
    }

    /**
     * Closes the write stream first, then the read streams. closed becomes true even if a close
     * throws.
     */
    public final void closeStreams() {
        closeOutput();
        try {
            if (this.randomAccessFile != null) {
                this.randomAccessFile.close();
                this.randomAccessFile = null;
            }
            if (this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
        }
        catch (Exception ex) {}
        this.closed = true;
    }

    /**
     * Needs file set by createFile; otherwise opening fails and the error is only logged.
     */
    public final void openForWriting() {
        try {
            this.writeClosed = false;
            // Any earlier stream is closed before it is replaced, so reopening restarts writing at
            // offset 0 of the same file.
            if (this.outputStream != null) {
                this.outputStream.close();
            }
            new StringBuilder("Init Wrting : ").append(this.fileName).append(" - ").append(this.file).append(" - ").append(this.filePath);
            Log2.debug();
            // retries after creating the missing parent folders
            for (boolean initialized = false; !initialized;) {
                try {
                    this.outputStream = new RandomAccessFile(this.file, "rw");
                    this.outputStream.seek(0L);
                    initialized = true;
                }
                catch (Exception e) {
                    new StringBuilder("trouble in writing ").append(e);
                    Log2.warn();
                    boolean mkdirs;
                    // The loop repeats only when mkdirs reports that it created the missing parent
                    // folders. If the file exists, has no parent, or mkdirs fails, a toast is
                    // shown and the thrown exception ends the method through the outer catch.
                    if (!this.file.exists() && this.file.getParentFile() != null) {
                        mkdirs = this.file.getParentFile().mkdirs();
                    }
                    else {
                        mkdirs = false;
                    }
                    if (!mkdirs) {
                        ButtonLabels.showToast(Strings.get("error.filesystem"), true);
                        throw new Exception("Failed to open file");
                    }
                }
            }
            new StringBuilder("OutputStream : ").append(this.outputStream);
            Log2.debug();
            // bytesWritten restarts at 0 with each successful open.
            this.bytesWritten = 0;
        }
        catch (Exception e) {
            new StringBuilder("Error in initWriting : ").append(this.filePath);
            Log2.error();
        }
    }

    /**
     * Opens the stream once and returns the same instance afterwards; closeStreams clears it, so
     * the next call reopens it. Returns null when opening fails.
     */
    public final InputStream getInputStream() {
        try {
            if (this.inputStream == null) {
                this.inputStream = new FileInputStream(this.file);
            }
        }
        catch (Exception e) {
            new StringBuilder("Failed to get InputStream : ").append(this.file.getAbsolutePath());
            Log2.error();
            return null;
        }
        return this.inputStream;
    }

    static {
        STATIC_LOCK = new Object();
    }
}
