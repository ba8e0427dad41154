package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads text files line by line, in one character set, for the {@link FileEntry}s it makes.
 */
public final class FileScanner {
    private final Charset charset;

    public FileScanner(Charset charset) {
        this.charset = charset;
    }

    /** The file's lines; none when it can't be read. */
    static List<String> readLines(FileScanner owner, File file) {
        List<String> lines = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), owner.charset));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    lines.add(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            Log2.warn();
            return Collections.emptyList();
        }
        return lines;
    }
}
