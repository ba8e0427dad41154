/*
 * Pairs a file with its owning scanner and reads the file's lines once, in the constructor,
 * through FileScanner.readLines.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

public final class FileEntry {
    final FileScanner owner;
    public File file;
    public List<String> lines;

    public FileEntry(@NonNull FileScanner owner, @NonNull File file) {
        this.owner = owner;
        this.file = file;
        lines = FileScanner.readLines(owner, file);
    }
}
